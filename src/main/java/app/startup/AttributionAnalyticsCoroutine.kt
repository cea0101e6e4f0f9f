/*
 * Hands the attribution to the analytics helper and launches the send on the helper's scope, so
 * this returns without waiting.
 */
package app.startup

import app.attribution.Attribution
import com.pelnono.apps.android.app.PepperApplication
import kotlinx.coroutines.launch

/**
 * Sends attribution analytics on the helper's scope.
 */
internal suspend fun PepperApplication.attributionAnalytics(
    attribution: Attribution
) {
    val helper = attributionAnalyticsHelper
    helper.scope.launch {
        helper.sendAttributionAnalytics(attribution)
    }
}
