// Stand-in for the ad mediation SDK, which no registry here serves: ecpm info of a shown ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkRitId;
    private final String preEcpm;

    public GMAdEcpmInfo(String adNetworkRitId, String preEcpm) {
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
