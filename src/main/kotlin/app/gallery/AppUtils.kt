package app.gallery

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import app.notification.ApiCompat
import app.prefs.DealsPreferences
import com.google.android.material.textfield.TextInputEditText

/**
 * Creates the notification channel [channelId], or renames and redescribes it when it exists (the
 * system keeps the user's settings of an existing channel). A new channel takes the ringtone the
 * user chose in the app's settings, when there is one. Does nothing below API 26.
 */
fun updateNotificationChannel(context: Context, prefs: DealsPreferences, channelId: String, name: String, description: String) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channel = ApiCompat.createNotificationChannel(channelId, name)
    channel.description = description
    ApiCompat.enableLights(channel)
    val ringtone = prefs.getRingtone(context)
    if (ringtone.isNotEmpty()) {
        channel.setSound(
            Uri.parse(ringtone),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        )
    }
    notificationManager.createNotificationChannel(channel)
}

/**
 * Meizu's system text code crashes drawing the hint of an edit text inside a TextInputLayout;
 * on those devices the edit texts' own hint is drawn in a transparent colour (the layout still
 * shows the hint). Other devices are left as they are.
 */
fun fixMeizuHintColor(vararg editTexts: TextInputEditText) {
    if (!"meizu".equals(Build.MANUFACTURER, ignoreCase = true)) return
    for (editText in editTexts) editText.setHintTextColor(Color.TRANSPARENT)
}
