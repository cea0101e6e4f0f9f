/*
 * Applies the user's notification preferences to a NotificationCompat builder: a custom sound from
 * the stored ringtone and an optional short vibration pattern.
 */
package app.ui.actions;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import reporting.ErrorReporter;
import app.prefs.DealsPreferences;

import com.tippingcanoe.hukd.R;

import java.io.File;

public final class NotificationSoundHelper {
    public final BitmapLoader owner;

    public NotificationSoundHelper(BitmapLoader owner) {
        this.owner = owner;
    }

    public static void applyCustomSound(NotificationCompat.Builder builder, DealsPreferences prefs, Context context) {
        Uri uri;
        String ringtone = prefs.getRingtone(context);
        // An empty or null ringtone leaves the builder's sound untouched.
        if (!TextUtils.isEmpty(ringtone)) {
            try {
                uri = Uri.parse(ringtone);
                // A file URI under external storage is swapped for a FileProvider content URI; if
                // the file no longer exists the URI becomes null and no sound is set.
                if ("file".equals(uri.getScheme()) && uri.getPath().contains(Environment.getExternalStorageDirectory().getPath())) {
                    File file = new File(uri.getPath());
                    uri = file.exists() ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : null;
                }
            } catch (Exception exception) {
                ErrorReporter.report(exception);
                uri = null;
            }
            if (uri != null) {
                // 5 is AudioManager.STREAM_NOTIFICATION.
                builder.setSound(uri, 5);
            }
        }
    }

    public static void applyVibration(NotificationCompat.Builder builder, DealsPreferences prefs, Context context) {
        if (prefs.prefs.getBoolean(context.getString(R.string.preferences_android_notifications_vibrate_key), false)) {
            // Pattern: start at once, vibrate 125 ms, pause 125 ms, vibrate 125 ms.
            builder.setVibrate(new long[]{0, 125, 125, 125});
        }
    }
}
