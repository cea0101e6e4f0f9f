package app.feedback

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import app.model.AuthState
import com.tippingcanoe.hukd.R
import device.HardwareIds
import reporting.ErrorReporter

/**
 * The device and account lines appended to a support e-mail (its body was R8-merged into
 * app.ui.common.AppUtils.buildSupportEmailBody; the callers name this class).
 */
object SupportEmailBuilder {

    @JvmStatic
    fun buildSupportEmailBody(context: Context, resources: Resources, authState: AuthState): String {
        val androidId: String? =
            try {
                HardwareIds.from(context.contentResolver)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
        val deviceToken: String? =
            context.getSharedPreferences("post_device_preferences", Context.MODE_PRIVATE).getString("token", null)
        val storedBririNiaToken: String? =
            context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE)
                .getString("pepper_bririnia_configuration_token", null)
        val bririNiaToken: String? = if (TextUtils.isEmpty(storedBririNiaToken)) "NO_BRIRINIA" else storedBririNiaToken
        // The account's id; an anonymous user shows -1.
        val push: Long = authState.authenticatedUserId ?: -1L
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val readableModel =
            if (model.startsWith(manufacturer)) capitalize(model) else capitalize(manufacturer) + " " + model
        // The version code is fixed here and is not read from the package.
        val appVersionCode = 70502.toString()
        return resources.getString(
            R.string.email_user_info_body,
            readableModel,
            Build.VERSION.RELEASE,
            appVersionCode,
            push.toString(),
            androidId,
            deviceToken,
            bririNiaToken,
        )
    }

    private fun capitalize(text: String): String =
        if (text.isEmpty()) text else text.substring(0, 1).uppercase() + text.substring(1)
}
