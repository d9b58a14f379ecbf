/*
 * Holds one process-wide LogInnerType in a public static field, which stays null until init sets
 * it.
 */
package app.logreport;

import com.hfkja.optimization.logreport.LogInnerType;

/**
 * Keeps the inner type that the app's logs belong to.
 */
public final class LogCommon {
    public static LogInnerType innerType;

    private LogCommon() {
    }

    public static void init(LogInnerType type) {
        innerType = type;
    }
}
