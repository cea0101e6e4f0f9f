package app.tracking

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Configures the app's analytics from what the server's configuration says about the user:
 * analytics collection runs only while the user's GDPR consent is given.
 */
class PepperAnalyticsConfigurator @Inject constructor(private val context: Context) {

    fun setUserGdprConsent(userGdprConsent: Boolean) {
        FirebaseAnalytics.getInstance(context.applicationContext).setAnalyticsCollectionEnabled(userGdprConsent)
    }
}
