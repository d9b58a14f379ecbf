// Stand-in for the ad mediation SDK, which no registry here serves.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    public enum ADULT_STATE {
        AGE_ADULT
    }
}
