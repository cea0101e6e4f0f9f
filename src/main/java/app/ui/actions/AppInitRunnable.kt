package app.ui.actions

import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.account.session.PepperPreferences
import android.app.LocaleManager
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.AppLocalesStorageHelper
import androidx.core.os.LocaleListCompat
import androidx.profileinstaller.ProfileInstaller
import app.logging.ErrorReporter
import app.account.session.SyncTimestamps
import app.notification.NotificationHelper
import com.pelnono.apps.android.app.PepperApplication
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * kind 0 resets user data, 1 syncs app locales, 2 starts profile writing on a background thread,
 * any other value writes the profile on the calling thread.
 */
public class AppInitRunnable(public val context: Context, public val kind: Int) : Runnable {
  public override fun run() {
    when(kind) {
      0 -> {
        try {
          val preferences = PepperPreferences(context)
          // Clears all tables before resetting preferences and cancelling notifications; any
          // failure is reported and stops the remaining steps.
          PepperApplication.databaseStatic.clearAllTables()
          SyncTimestamps.clear(preferences, true)
          NotificationHelper(context).notificationManager.cancelAll()
        } catch (exception: Exception) {
          ErrorReporter.report(exception)
        }
      }
      1 -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
          val packageManager = context.packageManager
          // Hand the stored app locales to the framework once, then enable the metadata service.
          if (packageManager.getComponentEnabledSetting(componentName) != 1) {
            val localeList: LocaleListCompat
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              var localeService: Any? = null
              // The application's own locale service (AppCompat looks it up through a live
              // delegate's context: the same service).
              localeService = context.getSystemService("locale")
              localeList = if (localeService != null) {
                LocaleListCompat.wrap((localeService as LocaleManager).applicationLocales)
              } else {
                LocaleListCompat.getEmptyLocaleList()
              }
            } else {
              localeList = AppCompatDelegate.getApplicationLocales()
            }
            // Stored locales are pushed only when the framework reports none, so an existing
            // framework choice is kept.
            if (localeList.isEmpty) {
              val storedLocales = AppLocalesStorageHelper.readLocales(context)
              val service = context.getSystemService("locale")
              if (service != null) {
                (service as LocaleManager).setApplicationLocales(LocaleList.forLanguageTags(storedLocales))
              }
            }
            // The final flag argument avoids killing the app when the component state changes.
            packageManager.setComponentEnabledSetting(componentName, 1, 1)
          }
        }
        // Marked as checked even below API 33, where nothing is synced.
        // (AppCompatDelegate keeps that checked flag privately: it is the library's own state.)
      }
      2 -> {
        // Zero core threads and a keep-alive of 0 ms let the single worker end once the task
        // finishes.
        val components = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
        components.execute(AppInitRunnable(context, 3))
      }
      else -> {
        // Runs on the calling thread, with no diagnostics and no forced write.
        ProfileInstaller.writeProfile(context)
      }
    }
  }
}
