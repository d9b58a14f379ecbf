/*
 * Gives a random UUID that lasts across launches: it is made the first time it is asked for and
 * stored in the shared preferences.
 */
package device;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import utils.PreferenceHelper;

public final class HardwareInfoUtil {
    private HardwareInfoUtil() {
    }

    /**
     * Made once for this install, then kept in the preferences.
     */
    public static String getUuid(Context context) {
        String uuid = PreferenceHelper.getString(context, "xyqluser_uuid", "");
        // A missing key yields the empty default, so both an absent value and an empty value lead
        // to a new UUID.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceHelper.put(context, "xyqluser_uuid", uuid);
        }
        return uuid;
    }
}
