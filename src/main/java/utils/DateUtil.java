/*
 * Formats epoch milliseconds as a calendar day in the device's default time zone; Locale.US keeps
 * the digits ASCII whatever the user's locale.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /**
     * The day of the given time, as yyyy-MM-dd.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
