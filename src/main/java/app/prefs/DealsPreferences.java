/*
 * Reads deal settings from the default shared preferences, looking up each key from string
 * resources through the caller's Context on every call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.tippingcanoe.hukd.R;

/**
 * Reads values from the app's default shared preferences.
 */
public final class DealsPreferences {
    
    public final SharedPreferences prefs;
    
    // -1 from API 29 on, 1 on older platforms.
    public static final String defaultSortFlag;
    
    static {
        String defaultValue;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            defaultValue = String.valueOf(-1);
        } else {
            defaultValue = String.valueOf(1);
        }
        defaultSortFlag = defaultValue;
    }

    /**
     * Read once from a boolean resource at construction; later resource changes are not picked up.
     */
    public final boolean showNsfwByDefault;
    
    public DealsPreferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.showNsfwByDefault = context.getResources().getBoolean(R.bool.show_nsfw_images_by_default);
    }
    
    public String getRingtone(Context context) {
        String key = context.getString(R.string.preferences_android_notifications_ringtone_key);
        // Returns an empty string when no ringtone is stored.
        return prefs.getString(key, "");
    }

    public java.lang.String getLocationFilter(Context context) {
        String key_notifications = context.getString(R.string.preferences_application_include_local_deals_key);
        // A missing flag counts as true, so local deals are included unless the setting is turned
        // off.
        boolean showLocal = prefs.getBoolean(key_notifications, true);
        if (showLocal) {
            String key_id = context.getString(R.string.preferences_application_location_filter_key);
            String location = prefs.getString(key_id, null);
            // This can be null when no location has been saved, which is the same value returned
            // when local deals are off.
            return location;
        } else {
            return null;
        }
    }

    public ConfigTokenEditor openLocalDealsDao() {
        // Builds a new ConfigTokenEditor over the same prefs on each call, passing 0.
        return new ConfigTokenEditor(prefs, 0);
    }
}
