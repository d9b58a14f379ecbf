/*
 * Singleton that holds the context and LogInnerType read by channel logging; both fields are null
 * until init runs, and a later init replaces them.
 */
package channel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hfkja.optimization.logreport.LogInnerType;

/**
 * Keeps the application context and inner type for the app's channel logs.
 */
public final class ChannelLogger {
    public static final ChannelLogger INSTANCE = new ChannelLogger();
    public Context context;
    public LogInnerType innerType;

    private ChannelLogger() {
    }

    public final void init(@NonNull Context context, @NonNull LogInnerType innerType) {
        // Keeps the application context, not the one passed in, so this static instance does not
        // keep a passed-in activity alive.
        this.context = context.getApplicationContext();
        this.innerType = innerType;
    }
}
