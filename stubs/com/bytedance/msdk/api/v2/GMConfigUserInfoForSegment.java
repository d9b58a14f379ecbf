// Stand-in for the ad mediation SDK, which no registry here serves.
package com.bytedance.msdk.api.v2;

public class GMConfigUserInfoForSegment {
    String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
