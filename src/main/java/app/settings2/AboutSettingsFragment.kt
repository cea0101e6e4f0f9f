package app.settings2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.ui.empty.BaseEmptyStateFragment
import app.ui.widgets.PlayServicesUtils
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.SubscribeToNewsletterActivity
import com.tippingcanoe.hukd.R
import app.home.AppInstanceInfoCache
import java.net.URISyntaxException
import javax.inject.Inject
import o4.c_2
import org.json.JSONObject
import reporting.ErrorReporter
import app.analytics.AnalyticsScreen
import support.ContactInfo
import tracking.Tracker

open class AboutSettingsFragment : BaseEmptyStateFragment(), AnalyticsScreen {

    override fun getOcularEvents(): JSONObject {
        return JSONObject().put("screen_name", "settings_about")
    }

    override fun getOcularContext(): OcularContext {
        return OcularContext(getOcularEvents().toString())
    }

    override val tracker: Tracker
        get() = analyticsTracker

    @Inject
    lateinit var analyticsTracker: Tracker

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    override fun onAttach(context: Context) {
        // Injection must run before super.onAttach so the lateinit fields are set before any
        // lifecycle code reads them.
        c_2.m(this)
        super.onAttach(context)
    }

    override fun isGridLayout(): Boolean {
        return true
    }

    override fun m0(savedInstanceState: Bundle?) {
        super.m0(savedInstanceState)
        W().setTitle(R.string.preferences_about)
    }

    override fun onCreatePreferences() {
        // Throws if the fragment is not attached when preferences are built.
        val context = context!!

        val res = context.resources

        setPreferencesFromResource(R.xml.preferences_about, getString(R.string.preferences_about_key))

        try {

            // Each preference is looked up by key and may be absent from the XML, so each is
            // null-checked and skipped if missing.
            val versionPref = V0(res.getString(R.string.preferences_about_app_version_key))
            if (versionPref != null) {
                // determine bririnia for app version notice
                val preferences = context.getSharedPreferences(
                    "pepper_preferences",
                    Context.MODE_PRIVATE
                )
                val token = preferences
                    .getString(
                        "pepper_bririnia_configuration_token",
                        null
                    )
                // An empty or missing token, or the "NO_BRIRINIA" marker, shows the bare
                // version; otherwise the token is appended, e.g. "7.05.02 #abc".
                versionPref.C(if (TextUtils.isEmpty(token) || token == "NO_BRIRINIA") "7.05.02" else "7.05.02 #$token")

                // The store link is attached only when Play Services is available, so without them
                // the version row opens nothing.
                if (PlayServicesUtils.isPlayServicesAvailable(context)) {
                    versionPref.N = Intent.parseUri(
                        res.getString(R.string.preferences_about_play_store_url),
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            }

            val contactPref = V0(res.getString(R.string.preferences_about_contact_key))
            if (contactPref != null) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(res.getString(R.string.preferences_about_contact_email_address))
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.app_name))
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    ContactInfo.buildEmailBody(W(), resources, appInstanceInfoCache.currentInfo())
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                contactPref.N = intent
            }

            val twitterPref = V0(res.getString(R.string.preferences_about_twitter_key))
            if (twitterPref != null) {
                twitterPref.N = Intent.parseUri(
                    res.getString(R.string.preferences_about_twitter_url),
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }

            val facebookPref = V0(res.getString(R.string.preferences_about_facebook_key))
            if (facebookPref != null) {
                facebookPref.N = Intent.parseUri(
                    res.getString(R.string.preferences_about_facebook_url),
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }

            val newsletterPref = V0(res.getString(R.string.preferences_about_newsletter_key))
            if (newsletterPref != null) {
                newsletterPref.N = Intent(context, SubscribeToNewsletterActivity::class.java)
            }

            val infoPref = V0(res.getString(R.string.preferences_about_about_us_key))
            if (infoPref != null) {
                val webUrl = getString(R.string.preferences_about_us_url)
                if (!TextUtils.isEmpty(webUrl)) {
                    // A non-empty URL gets a click listener; the last argument tells the two link
                    // rows apart, 0 for about us and 1 for terms.
                    infoPref.G = LinkClickListener(context, webUrl, 0)
                } else {
                    // With no URL configured the row is disabled and hidden rather than left
                    // pointing nowhere.
                    infoPref.E(false)
                    infoPref.y(false)
                }
            }

            val legalPref = V0(res.getString(R.string.preferences_about_terms_of_use_key))
            if (legalPref != null) {
                val webUrl = getString(R.string.preferences_terms_of_use_url)
                if (!TextUtils.isEmpty(webUrl)) {
                    legalPref.G = LinkClickListener(context, webUrl, 1)
                } else {
                    legalPref.E(false)
                    legalPref.y(false)
                }
            }

            val licensesMenuPreference =
                V0(res.getString(R.string.preferences_about_licenses_key))
            if (licensesMenuPreference != null) {
                // Sets the title of the licenses screen through a static field before it is
                // opened.
                OssLicensesMenuActivity.g0 = "Open Source Licenses"
                val ossLicensesMenuIntent = Intent(context, OssLicensesMenuActivity::class.java)
                licensesMenuPreference.N = ossLicensesMenuIntent
            }
        } catch (e: URISyntaxException) {
            ErrorReporter.reportException(e)
        }

    }
}
