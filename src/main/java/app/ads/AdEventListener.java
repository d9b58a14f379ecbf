/*
 * Callbacks that an ad-showing component calls when an ad is ready, shown with a type string,
 * timed out or closed, and for revenue events that carry a value and a show id.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hfkja.optimization.logreport.LogAdType;

/**
 * Told by whoever shows ads what happens to them.
 */
public interface AdEventListener {
    void close();

    void logAdEvent(double value, @NonNull String showId);

    void logAdEventDetail(double value, @NonNull String showId, @NonNull LogAdType logAdType, boolean isCriticalProcess, @Nullable String postback, @NonNull String adid);

    void onAdShow(@NonNull String type);

    void onReady();

    void timeout();
}
