package app.ui.actions

import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.account.session.PepperPreferences
import app.executors.DirectExecutor
import app.localelist.LocaleListWrapper
import app.localelist.PlatformLocaleList
import app.localelist.VersionChecks
import app.locales.LocaleDelegate
import app.locales.LocaleDelegateImpl
import app.locales.LocaleListParser
import app.locales.LocaleManagerCalls
import app.logging.ErrorReporter
import app.logout.LogoutHelper
import app.notifications.NotificationsHelper
import app.profiles.ProfileWriter
import app.threaddetail2.StoredLocales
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
          LogoutHelper.resetUserData(preferences, true)
          NotificationsHelper(context).notificationManager.cancelAll()
        } catch (exception: Exception) {
          ErrorReporter.report(exception)
        }
      }
      1 -> {
        if (Build.VERSION.SDK_INT >= 33) {
          val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
          val packageManager = context.packageManager
          // Hand the stored app locales to the framework once, then enable the metadata service.
          if (packageManager.getComponentEnabledSetting(componentName) != 1) {
            val localeList: LocaleListWrapper
            if (VersionChecks.isAtLeastT()) {
              var localeService: Any? = null
              // Uses the locale service from the first live delegate with a context; cleared
              // references and delegates without a context are skipped.
              for (reference in LocaleDelegate.activeDelegates) {
                val delegate = reference.get() ?: continue
                val delegateContext = (delegate as LocaleDelegateImpl).context ?: continue
                localeService = delegateContext.getSystemService("locale")
                break
              }
              localeList = if (localeService != null) {
                LocaleListWrapper(PlatformLocaleList(LocaleManagerCalls.getApplicationLocales(localeService)))
              } else {
                LocaleListWrapper.EMPTY
              }
            } else {
              localeList = LocaleDelegate.requestedLocales ?: LocaleListWrapper.EMPTY
            }
            // Stored locales are pushed only when the framework reports none, so an existing
            // framework choice is kept.
            if (localeList.impl.isEmpty()) {
              val storedLocales = StoredLocales.read(context)
              val service = context.getSystemService("locale")
              if (service != null) {
                LocaleManagerCalls.setApplicationLocales(service, LocaleListParser.forLanguageTags(storedLocales))
              }
            }
            // The final flag argument avoids killing the app when the component state changes.
            packageManager.setComponentEnabledSetting(componentName, 1, 1)
          }
        }
        // Marked as checked even below API 33, where nothing is synced.
        LocaleDelegate.frameworkSyncChecked = true
      }
      2 -> {
        // Zero core threads and a keep-alive of 0 ms let the single worker end once the task
        // finishes.
        val components = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
        components.execute(AppInitRunnable(context, 3))
      }
      else -> {
        val executor = DirectExecutor(0)
        val diagnostics = ProfileWriter.noDiagnostics
        ProfileWriter.writeProfile(context, executor, diagnostics, false)
      }
    }
  }
}
