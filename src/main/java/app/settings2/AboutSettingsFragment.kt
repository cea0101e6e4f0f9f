/*
 * Builds the About settings screen and wires each of its entries to an action. addPreferences
 * inflates the preference XML. Then, for each entry the XML contains, it sets a launch intent or
 * click listener: version summary and store link, support email, social links, newsletter sign-up,
 * web pages and the open-source license list. The fragment reports itself to analytics through
 * getOcularEvents, and getOcularContext wraps the same JSON serialized to a string. Injection runs
 * in onAttach before the superclass call, so the injected fields are set before later lifecycle
 * steps read them.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.ui.empty.BaseEmptyStateFragment
import app.ui.widgets.isPlayServicesAvailable
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.SubscribeToNewsletterActivity
import com.tippingcanoe.hukd.R
import app.home.AppInstanceInfoCache
import java.net.URISyntaxException
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection
import androidx.preference.Preference
import org.json.JSONObject
import reporting.ErrorReporter
import app.analytics.AnalyticsScreen
import app.feedback.SupportEmailBuilder
import app.tracking.EventTracker

open class AboutSettingsFragment : BaseEmptyStateFragment(), AnalyticsScreen {

    override fun getOcularEvents(): JSONObject {
        return JSONObject().put("screen_name", "settings_about")
    }

    override fun getOcularContext(): OcularContext {
        // For example, the context content is {"screen_name":"settings_about"}.
        return OcularContext(getOcularEvents().toString())
    }

    /**
     * This only exposes the injected tracker, and reading it before injection throws because the
     * field is lateinit.
     */
    val tracker: EventTracker
        get() = analyticsTracker

    @Inject
    lateinit var analyticsTracker: EventTracker

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    override fun onAttach(context: Context) {
        // Injection has to come before super.onAttach, so the injected fields are ready for
        // anything that runs from the superclass.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun isGridLayout(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setTitle(R.string.preferences_about)
    }

    override fun addPreferences() {
        // context!! throws if the fragment is not attached when preferences are added.
        val context = context!!

        val res = context.resources

        setPreferencesFromResource(R.xml.preferences_about, getString(R.string.preferences_about_key))

        // Intent.parseUri can throw URISyntaxException. All entries share this try, so one bad URI
        // skips the setup of every entry after it.
        try {

            val versionPref = findPreference<Preference>(res.getString(R.string.preferences_about_app_version_key))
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
                versionPref.setSummary(if (TextUtils.isEmpty(token) || token == "NO_BRIRINIA") "7.05.02" else "7.05.02 #$token")

                // The store link is attached only when Play Services is available; otherwise
                // tapping the version entry launches nothing.
                if (context.isPlayServicesAvailable) {
                    versionPref.intent = Intent.parseUri(
                        res.getString(R.string.preferences_about_play_store_url),
                        0
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            val contactPref = findPreference<Preference>(res.getString(R.string.preferences_about_contact_key))
            if (contactPref != null) {
                // ACTION_SEND with text/plain lets the user pick any app that sends text.
                // Recipient and subject come from resources, and the body is built from the
                // activity, resources and current auth state.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(res.getString(R.string.preferences_about_contact_email_address))
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.app_name))
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    SupportEmailBuilder.buildSupportEmailBody(requireActivity(), resources, appInstanceInfoCache.getAuthState())
                )
                // NEW_TASK starts the chosen app in its own task rather than on top of this
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                contactPref.intent = intent
            }

            val twitterPref = findPreference<Preference>(res.getString(R.string.preferences_about_twitter_key))
            if (twitterPref != null) {
                twitterPref.intent = Intent.parseUri(
                    res.getString(R.string.preferences_about_twitter_url),
                    0
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val facebookPref = findPreference<Preference>(res.getString(R.string.preferences_about_facebook_key))
            if (facebookPref != null) {
                facebookPref.intent = Intent.parseUri(
                    res.getString(R.string.preferences_about_facebook_url),
                    0
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val newsletterPref = findPreference<Preference>(res.getString(R.string.preferences_about_newsletter_key))
            if (newsletterPref != null) {
                newsletterPref.intent = Intent(context, SubscribeToNewsletterActivity::class.java)
            }

            val infoPref = findPreference<Preference>(res.getString(R.string.preferences_about_about_us_key))
            if (infoPref != null) {
                val webUrl = getString(R.string.preferences_about_us_url)
                // An empty URL resource hides and disables the entry instead of attaching a
                // listener. The terms entry below follows the same rule.
                if (!TextUtils.isEmpty(webUrl)) {
                    infoPref.onPreferenceClickListener = LinkClickListener(context, webUrl, 0)
                } else {
                    infoPref.isEnabled = false
                    infoPref.isVisible = false
                }
            }

            val legalPref = findPreference<Preference>(res.getString(R.string.preferences_about_terms_of_use_key))
            if (legalPref != null) {
                val webUrl = getString(R.string.preferences_terms_of_use_url)
                if (!TextUtils.isEmpty(webUrl)) {
                    // The terms entry passes 1 as the third argument, where the about-us entry
                    // passes 0.
                    legalPref.onPreferenceClickListener = LinkClickListener(context, webUrl, 1)
                } else {
                    legalPref.isEnabled = false
                    legalPref.isVisible = false
                }
            }

            val licensesMenuPreference =
                findPreference<Preference>(res.getString(R.string.preferences_about_licenses_key))
            if (licensesMenuPreference != null) {
                // The license screen's title is set statically before its intent is built, so it
                // applies when the entry is tapped.
                OssLicensesMenuActivity.setActivityTitle("Open Source Licenses")
                val ossLicensesMenuIntent = Intent(context, OssLicensesMenuActivity::class.java)
                licensesMenuPreference.intent = ossLicensesMenuIntent
            }
        } catch (e: URISyntaxException) {
            // Only URI parsing errors are caught and reported; any other exception propagates out
            // of addPreferences.
            ErrorReporter.reportException(e)
        }

    }
}
