/*
 * Opens the private shared-preferences file application_preferences once, at construction, and
 * exposes it as prefs.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    public final SharedPreferences prefs;
    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
    }
}
