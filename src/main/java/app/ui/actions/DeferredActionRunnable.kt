/*
 * Runs one of two deferred actions, chosen by the constructor. A Context with a refresh flag runs
 * DatabaseCleanupTask inside a database transaction, and a View asks for the soft keyboard. kind
 * records which constructor was used, and target holds the Context or View that run casts back.
 */
package app.ui.actions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.account.session.PepperPreferences
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.logging.ErrorReporter
import app.prefs.DealsPreferences
import com.pelnono.apps.android.app.PepperApplication

public class DeferredActionRunnable : Runnable {
  public val target: Any
  public val kind: Int
  /**
   * For kind 0, this comes from the caller and is passed on to DatabaseCleanupTask. The View
   * constructor always sets it to false.
   */
  public val refresh: Boolean

  public constructor(view: View) {
    kind = 1
    target = view
    refresh = false
  }

  public constructor(context: Context, refresh: Boolean) {
    kind = 0
    target = context
    this.refresh = refresh
  }

  public override fun run() {
    when(kind) {
      0 -> {
        val context = target as Context
        try {
          val database = PepperApplication.databaseStatic
          database.runInTransaction(
            DatabaseCleanupTask(
              database,
              context,
              DealsPreferences(context),
              PepperPreferences(context),
              refresh
            )
          )
        } catch (exception: Exception) {
          // Cleanup failures are reported instead of thrown, so run returns normally.
          ErrorReporter.report(exception)
        }
      }
      else -> {
        val v = target as View
        if (refresh) {
          val controller = ViewCompat.getWindowInsetsController(v)
          if (null != controller) {
            controller.show(WindowInsetsCompat.Type.ime())
            return
          }
        }
        // Shows the keyboard for v through InputMethodManager with SHOW_IMPLICIT. The !! throws if
        // the service is unavailable.
        ContextCompat
          .getSystemService(
            /* context = */v.context,
            /* serviceClass = */InputMethodManager::class.java
          )!!
          .showSoftInput(
            /* view = */v,
            /* flags = */InputMethodManager.SHOW_IMPLICIT
          )
      }
    }
  }
}
