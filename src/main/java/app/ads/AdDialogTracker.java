/*
 * Tracks in shared preferences whether a full-screen ad is showing, acting as an ad event
 * listener. onAdShow sets the "xyqlout_dialog_show" flag for three ad types, and close clears it.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hfkja.optimization.logreport.LogAdType;
import com.sen.basic.base.BaseApplication;

import utils.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

public class AdDialogTracker implements AdEventListener{


    @Override
    public void close() {
        // Resets the same key that onAdShow sets, so the flag covers only shows since the last
        // close.
        PreferenceHelper.put(BaseApplication.appContext, "xyqlout_dialog_show", false);
    }

    @Override
    public void logAdEvent(double value, @NonNull String showId) {

    }

    @Override
    public void logAdEventDetail(double value, @NonNull String showId, @NonNull LogAdType logAdType, boolean isCriticalProcess, @Nullable String postback, @NonNull String adid) {

    }

    @Override
    public void onAdShow(@NonNull String type) {

        // The match is exact and case-sensitive, and any other type string leaves the flag as it
        // was.
        if(Intrinsics.areEqual(type , "FullScreenVideoAd") || Intrinsics.areEqual(type , "Splash") || Intrinsics.areEqual(type , "RewardedVideo")){
            PreferenceHelper.put(BaseApplication.appContext, "xyqlout_dialog_show", true);
        }

    }

    @Override
    public void onReady() {

    }

    @Override
    public void timeout() {

    }
}
