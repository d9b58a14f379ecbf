/*
 * Sets up the mediation ad SDK once per process. init delegates to initSdk, which builds a
 * configuration and passes it to GMMediationAdSdk.initialize, guarded by the static initialized
 * flag. buildConfig chooses a segment channel from a stored natural-status preference and supplies
 * the device's Android ID as the publisher device ID. It also fixes the Pangle display and
 * download options and the privacy answers the SDK will query.
 */
package app.ads;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.hfkja.optimization.R;

import utils.PreferenceHelper;

public class GmAdInitializer {

    /**
     * This is set only after GMMediationAdSdk.initialize returns without throwing, so a failed
     * initialize leaves it false and a later call tries again.
     */
    public static boolean initialized;

    public static void initSdk(@NonNull Context context) {
        // Once the flag is true, later calls return at once, even with a different Context, and no
        // new configuration is built.
        if (!initialized) {
            GMMediationAdSdk.initialize(context, buildConfig(context));
            initialized = true;
        }
    }

    /**
     * Each call reads preferences and the Android ID again and returns a new config object.
     */
    public static GMAdConfig buildConfig(Context context) {
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        //用户的渠道（string类型）
        // Only a stored value of exactly "0" means unnatural; a missing key (default "-1") or any
        // other value is reported as natural. The stored value must be a String or the cast
        // throws.
        if(((String) PreferenceHelper.get(context, "xyqlrad_natural_status", "-1")).equals("0")){
            userInfo.setChannel("unnatural");
        }else{
            userInfo.setChannel("natural");
        }
        // The publisher device ID may be null when getAndroidId caught an exception.
        return new GMAdConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppName(context.getString(R.string.app_name))
                .setDebug(true)
                .setConfigUserInfoForSegment(userInfo)
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) //应用是否属于特殊的计费类型
                        .setTitleBarTheme(1) //落地页标题栏主题
                        .setAllowShowNotify(true) //是否允许sdk展示通知栏相关内容
                        .setAllowShowPageWhenScreenLock(true) //是否允许在锁屏场景展示激励视频广告落地页
                        .setDirectDownloadNetworkType(4
                                , 3) //允许直接下载的网络类型
                        .setIsUseTextureView(true) //使用TextureView控件播放视频
                        .setNeedClearTaskReset() //进入优量汇落地页后，如果需要点击返回键或者左上角返回箭头回到第一个Activity，需要主动调这个方法
                        .setKeywords("")  //设置keywords参数，多个关键词可用逗号分隔
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    /**
                     * 开发者不传入给穿山甲SDK用户当前手机信息非常敏感，易引起误会的字段：手机识别码/手机制造商/手机型号/系统语言/操作系统/运营商相关信息及api
                     *
                     * @return true允许穿山甲SDK获取手机信息相关信息
                     */
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    /**
                     * @return 获取mac地址
                     */
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @NonNull
                    @Override
                    public GMAdConstant.ADULT_STATE getAgeGroup() {
                        // Every user is reported to the SDK as adult, with no age check made here.
                        return GMAdConstant.ADULT_STATE.AGE_ADULT;
                    }
                })
                .build();
    }

    /**
     * Reads the "android_id" key through Settings.System. Any exception is printed and swallowed,
     * and null is returned, so callers must accept null.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
    /**
     * This only delegates to initSdk, so it gets the same once-per-process guard.
     */
    public static void init(Context context) {
        initSdk(context);
    }
}
