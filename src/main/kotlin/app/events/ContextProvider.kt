package app.events

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

/** What a screen reports of itself to the analytics (InboxFragment: that it is shown). */
enum class EventType {
    SCREEN_SHOWN,
}

/**
 * Reports a screen's events to Firebase Analytics (whose collection follows the user's consent,
 * PepperAnalyticsConfigurator): a shown screen is a screen_view named after its class.
 */
object ContextProvider {
    fun handle(fragment: Fragment, type: EventType) {
        if (type == EventType.SCREEN_SHOWN) {
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                bundleOf(FirebaseAnalytics.Param.SCREEN_CLASS to fragment.javaClass.simpleName),
            )
        }
    }
}
