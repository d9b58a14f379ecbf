// Replacement for the log-report SDK, which no registry here serves: writes each report as one
// line to the Android log under tag LogReport.
package com.yrys.logsdk;

import android.util.Log;

public final class LogReport {
    public static final String TAG = "LogReport";
    private static String oaid;
    private static String uuid;
    private static boolean debug;

    private LogReport() {
    }

    public static void setOaid(String value) {
        oaid = value;
    }

    public static void setUUID(String value) {
        uuid = value;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void setStart(boolean start) {
        report("start=" + start);
    }

    public static void setTimeLeave() {
        report("timeLeave");
    }

    public static void setAdShow(String adType, String ritId, String extra, String ecpm, String showId) {
        report("adShow adType=" + adType + " ritId=" + ritId + " extra=" + extra + " ecpm=" + ecpm + " showId=" + showId);
    }

    public static void setAdClick(String adType, String ritId, String extra, String showId) {
        report("adClick adType=" + adType + " ritId=" + ritId + " extra=" + extra + " showId=" + showId);
    }

    private static void report(String event) {
        Log.i(TAG, event + " oaid=" + oaid + " uuid=" + uuid + " debug=" + debug);
    }
}
