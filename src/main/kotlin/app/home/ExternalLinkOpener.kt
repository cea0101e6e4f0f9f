package app.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes

/** Opens links in the apps outside that handle them. */
object ExternalLinkOpener {

    /** The app's own web host (R.string.domain_full_name). */
    private const val APP_HOST = "www.deals.example"

    /**
     * [uri] as a link of the app's own site: https on [APP_HOST], path, query and fragment kept.
     * PepperURLSpan shows the links of the partner host www.bargainboard.example in this form.
     */
    @JvmStatic
    fun resolve(uri: Uri): Uri = uri.buildUpon().scheme("https").encodedAuthority(APP_HOST).build()

    /**
     * The address DispatchActivity resolves for a link it is handed (a link in a thread's text, an Adjust deep link):
     * a link of the partner host www.bargainboard.example, or one without a host (a path of the app's site), as
     * [resolve] gives it; a link to any other site as it is.
     */
    @JvmStatic
    fun getExternalDeeplink(uri: Uri): Uri =
        if (uri.host.isNullOrEmpty() || uri.host == "www.bargainboard.example") resolve(uri) else uri

    /** An intent that lets the user pick the app to view [uri] in, under the title [chooserTitle]. */
    @JvmStatic
    fun openWithChooser(context: Context, uri: Uri, @StringRes chooserTitle: Int): Intent =
        Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), context.getString(chooserTitle))

    /** Lets the user pick the app to view [uri] in. */
    @JvmStatic
    fun open(context: Context, uri: Uri, @StringRes chooserTitle: Int) {
        val chooser = openWithChooser(context, uri, chooserTitle)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    @JvmStatic
    fun openUri(activity: Activity, uri: Uri, @StringRes chooserTitle: Int) = open(activity, uri, chooserTitle)

    /** Views [url] in the app that handles it; false when [url] is empty or no app handles it. */
    @JvmStatic
    fun open(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun openUrl(activity: Activity, url: String?): Boolean = open(activity, url)

    /**
     * Views [uri] in the app that handles it; when none does, shows [notHandledMessage] and
     * answers false.
     */
    @JvmStatic
    fun openUrl(activity: Activity, uri: Uri, @StringRes notHandledMessage: Int): Boolean {
        if (open(activity, uri.toString())) return true
        Toast.makeText(activity, notHandledMessage, Toast.LENGTH_SHORT).show()
        return false
    }
}
