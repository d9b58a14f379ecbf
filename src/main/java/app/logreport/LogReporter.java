/*
 * Forwards app start, retention and ad events to the LogReport SDK. init sets up common and
 * channel logging, hands over the stored OAID and device UUID, turns on debug output, and passes a
 * start flag read from preferences. It also marks, at most once, a launch on a day other than the
 * stored registration day, and then clears the start flag for later launches. The ad methods
 * report only when eCPM info is present, and the price, channel and extra methods have empty
 * bodies.
 */
package app.logreport;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.hfkja.optimization.logreport.LogInnerType;
import com.yrys.logsdk.LogReport;

import utils.DateUtil;
import utils.PreferenceHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channel.ChannelLogger;

import device.HardwareInfoUtil;

import kotlin.jvm.internal.Intrinsics;

public final class LogReporter {
    public static final LogReporter INSTANCE;

    public final void init(@NonNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        LogCommon.init(LogInnerType.JH_ZYTF_SDK);
        ChannelLogger.INSTANCE.init(context, LogInnerType.JH_ZYTF_SDK);
        LogReport.setOaid(PreferenceHelper.getString(context, "xyqluser_oaid", ""));
        LogReport.setUUID(HardwareInfoUtil.getUuid(context));

        LogReport.setDebug(true);
        LogReport.setStart(PreferenceHelper.getBoolean(context, "xyqlapp_start", true));

        // Once xyqltime_leave is true, this block is skipped for good. An empty registration time
        // also skips it, and a registration date equal to today's formatted date leaves the flag
        // unset, so it is retried on a later day.
        if (!PreferenceHelper.getBoolean(context, "xyqltime_leave", false)) {
            String register_time = PreferenceHelper.getString(context, "xyqluser_register_time", "");
            if (!TextUtils.isEmpty(register_time)) {
                if (!DateUtil.formatDate(System.currentTimeMillis()).equals(register_time)) {
                    LogReport.setTimeLeave();
                    PreferenceHelper.putBoolean(context, "xyqltime_leave", true);
                }
            }
        }

        PreferenceHelper.putBoolean(context, "xyqlapp_start", false);
    }

    /**
     * Maps ad network ids to short names; for example, 15 gives "csj", and any id outside the five
     * cases gives an empty string.
     */
    private final String channelName(int channelId) {
        switch (channelId) {
            case 6:
                return "mintegral";
            case 8:
                return "ylh";
            case 15:
                return "csj";
            case 28:
                return "ks";
            case 29:
                return "sigmob";
            default:
                return "";
        }
    }

    public final void reportAdShow(@Nullable String adtype, @Nullable GMAdEcpmInfo showEcpmInfo, @NonNull String showId) {
        Intrinsics.checkParameterIsNotNull(showId, "showId");
        if (null != showEcpmInfo) {
            // The cast binds before the division, so the value is truncated first and then
            // integer-divided: "1234.5" becomes 1234 and then 12. A non-numeric preEcpm throws
            // NumberFormatException.
            LogReport.setAdShow(adtype, showEcpmInfo.getAdNetworkRitId(), "", String.valueOf((int) Double.parseDouble(showEcpmInfo.getPreEcpm()) / 100), showId);
        }

    }

    public final void reportAdClick(@Nullable String adtype, @Nullable GMAdEcpmInfo showEcpmInfo, @NonNull String showId) {
        Intrinsics.checkParameterIsNotNull(showId, "showId");
        if (null != showEcpmInfo) {
            LogReport.setAdClick(adtype, showEcpmInfo.getAdNetworkRitId(), "", showId);
        }

    }


    public final void reportPrice(double price) {
    }

    public final void reportChannel(int requestId, @Nullable String jsonString) {
    }

    public final void reportExtra(@Nullable Integer code, @Nullable String jsonString) {
    }

    private LogReporter() {
    }

    static {
        INSTANCE = new LogReporter();
    }
}
