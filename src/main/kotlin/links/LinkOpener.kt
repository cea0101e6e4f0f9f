package links

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.color.MaterialColors
import com.tippingcanoe.hukd.R

/**
 * Opens links in a Custom Tab (the launcher R8 merged into app.support.AppUtils as
 * launchCustomTabFromActivity / launchCustomTabFromContext / findCustomTabBrowsers, written here with the
 * androidx.browser calls its obfuscated lines stand for).
 */
object LinkOpener {

    /**
     * [url] in a Custom Tab whose toolbar takes the app theme's primary colour. When a browser that offers
     * Custom Tabs is installed, the first one (package manager order) is pinned and told this app is the
     * referrer; with none, Android chooses the handler.
     */
    @JvmStatic
    fun openInCustomTab(context: Context, url: String) {
        val uri = Uri.parse(url)
        val toolbarColor = MaterialColors.getColor(ContextThemeWrapper(context, R.style.Theme_Pepper), R.attr.colorPrimary, Color.BLACK)
        val customTabsIntent = CustomTabsIntent.Builder().setToolbarColor(toolbarColor).build()

        val packages = findCustomTabBrowsers(context)
        if (packages.isNotEmpty()) {
            val intent = customTabsIntent.intent
            intent.setPackage(packages[0].activityInfo.packageName)
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
        }

        customTabsIntent.launchUrl(context, uri)
    }

    /** The installed browsers that also expose the Custom Tabs service (may be empty). */
    @JvmStatic
    fun findCustomTabBrowsers(context: Context): ArrayList<ResolveInfo> {
        val packageManager = context.packageManager
        val browserIntent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        val browserApps = packageManager.queryIntentActivities(browserIntent, 0)

        val serviceIntent = Intent().setAction("android.support.customtabs.action.CustomTabsService")
        val browsersWithCustomTabs = ArrayList<ResolveInfo>()
        for (info in browserApps) {
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                browsersWithCustomTabs.add(info)
            }
        }
        return browsersWithCustomTabs
    }
}
