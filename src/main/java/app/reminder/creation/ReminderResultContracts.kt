/*
 * Acts as one ActivityResultContract whose kind picks the request. Kind 0 opens exact-alarm
 * settings for this package, and kind 1 launches an IntentSenderRequest. Kinds 2 and 3 request
 * several permissions or one, kind 4 launches the given Intent, and any other value opens
 * ReportActivity. createIntent, parseResult and getSynchronousResult all branch on the same kind,
 * so input and output types change with it, and a mismatched input throws on its cast.
 */
package app.reminder.creation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import report.ReportSentContractParams
import com.pelnono.presentation.report.ReportActivity

class ReminderResultContracts(val kind: Int) : ActivityResultContract<Any?, Any?>() {

  override fun createIntent(context: Context, input: Any?): Intent {
    return when (kind) {
      0 -> {
        // The input must be Unit; the data URI is "package:" plus this app's package name.
        input as Unit
        Intent(
          "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
          Uri.parse("package:" + context.getPackageName()),
        )
      }

      1 -> {
        var request = input as IntentSenderRequest
        val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
        val activityOptions = request.fillInIntent
        if (activityOptions != null) {
          // Moves the options bundle from the fill-in intent onto the launch intent, so it is no
          // longer sent inside the fill-in.
          val activityOptionsBundle =
            activityOptions.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
          if (activityOptionsBundle != null) {
            intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", activityOptionsBundle)
            activityOptions.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
            if (activityOptions.getBooleanExtra(
                "androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE",
                false,
              )
            ) {
              // When that flag is set, the request is rebuilt from its IntentSender and flags
              // alone, which drops the fill-in intent.
              request = IntentSenderRequest.Builder(request.intentSender).setFlags(request.flagsValues, request.flagsMask).build()
            }
          }
        }
        intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
        if (Log.isLoggable("FragmentManager", 2)) {
          intent.toString()
        }
        intent
      }

      2 -> {
        input as Array<String>
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
          .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
      }

      3 -> {
        input as String
        // Wraps the single permission in a one-element array, so kind 3 uses the same request
        // action as kind 2.
        val permissions = arrayOf(input)
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
          .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
      }

      4 -> {
        input as Intent
      }

      else -> {
        // Passes the report type and origin to ReportActivity as extras under "state:" keys.
        input as ReportSentContractParams
        val activity: Class<ReportActivity> = ReportActivity::class.java
        val reportOrigin = input.reportOriginParcelable
        val reportType = input.reportType
        Intent(context, activity)
          .putExtra("state:report_type", reportType)
          .putExtra("state:report_origin", reportOrigin)
      }
    }
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Any? {
    return when (kind) {
      // Kind 0 and the else branch hand back the bare result code.
      0 -> resultCode

      1 -> ActivityResult(resultCode, intent)

      2 -> {
        if (resultCode == Activity.RESULT_OK && intent != null) {
          val permissions = intent
            .getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
          val grantResults = intent
            .getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
          // Pairs names with grant flags by position, e.g. [A, B] with [GRANTED, DENIED] gives
          // {A=true, B=false}. zip stops at the shorter list, and a repeated name keeps its last
          // flag.
          if (grantResults != null && permissions != null) {
            val grantState = grantResults.map {
              it == PackageManager.PERMISSION_GRANTED
            }
            permissions.filterNotNull().zip(grantState).toMap()
          } else {
            emptyMap()
          }
        } else {
          // A non-OK result or a missing intent yields an empty map, not a map of false values.
          emptyMap()
        }
      }

      3 -> {
        if (intent == null || resultCode != Activity.RESULT_OK) {
          false
        } else {
          val grantResults = intent
            .getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
          // True if any grant result is granted; a missing array gives false.
          grantResults?.contains(PackageManager.PERMISSION_GRANTED) ?: false
        }
      }

      4 -> ActivityResult(resultCode, intent)

      else -> resultCode
    }
  }

  override fun getSynchronousResult(
      context: Context,
      input: Any?,
  ): ActivityResultContract.SynchronousResult<Any?>? {
    when (kind) {
      2 -> {
        input as Array<String>
        // Check if it's granted. If all of them are we don't have to launch the request
        if (input.isEmpty()) {
          return ActivityResultContract.SynchronousResult(emptyMap<String, Boolean>())
        }
        val allPermissionsGranted = input.all {
          ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allPermissionsGranted) {
          val permissionsMap = input.associate { it to true }
          return ActivityResultContract.SynchronousResult(permissionsMap)
        } else {
          // Null means at least one permission is missing, so the launcher goes on to createIntent
          // and parseResult.
          return null
        }
      }

      3 -> {
        input as String
        return if (ContextCompat.checkSelfPermission(context, input)
          == PackageManager.PERMISSION_GRANTED
        ) {
          // A permission already granted returns true without launching; otherwise null lets the
          // request run.
          ActivityResultContract.SynchronousResult(true)
        } else {
          null
        }
      }

      else -> return super.getSynchronousResult(context, input)
    }
  }
}
