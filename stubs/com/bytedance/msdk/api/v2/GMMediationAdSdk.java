// Stand-in for the ad mediation SDK, which no registry here serves: no ads are shown; initialize
// logs what the app handed over.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.util.Log;

public class GMMediationAdSdk {
    public static final String TAG = "GMMediationAdSdk";

    public static void initialize(Context context, GMAdConfig config) {
        // Unlike the real SDK, this sets nothing up.
        Log.i(TAG, "initialize appId=" + config.appId + " appName=" + config.appName
                + " channel=" + config.userInfo.channel + " publisherDid=" + config.publisherDid);
    }
}
