/*
 * Holds the Android context that DeviceShortcutSetup reads for shortcuts and device ids.
 */
package shortcut

import android.content.Context
import app.account.session.PepperPreferences

class ShortcutContext(
    val context: Context,
    pepperSharedPreferencesWrapper: PepperPreferences,
)
