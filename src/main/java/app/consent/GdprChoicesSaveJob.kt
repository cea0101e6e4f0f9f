/*
 * Sends the selected privacy choices as one GDPR_PRIVACY_CHOICE_UPDATE analytics event, from the
 * "settings_privacy" source, through the use case's analytics dispatcher.
 */
package app.consent

import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.TrackedPrivacyChoice
import app.privacy.model.UserPrivacyChoice
import app.privacy.model.UserPrivacyChoice.ESSENTIALS

class GdprChoicesSaveJob(
    private val selectedChoices: Map<UserPrivacyChoice, Boolean>,
    private val useCase: ZalleTorDependencies
) {
    fun run() {
        // ESSENTIALS is dropped and the other values become strings, so {ESSENTIALS=true,
        // FUNCTIONAL=false} becomes {TrackedPrivacyChoice.from(FUNCTIONAL)="false"}.
        val pixelDisableEndReasonsMap = selectedChoices.filterKeys {
            it != ESSENTIALS
        }.mapKeys {
            TrackedPrivacyChoice.from(it.key)
        }.mapValues {
            it.value.toString()
        }

        val event = CompositeTrackingPixelEvent(
            AnalyticsEventName.GDPR_PRIVACY_CHOICE_UPDATE,
            pixelDisableEndReasonsMap,
            "settings_privacy"
        )

        useCase.pepperAnalyticsDispatcher.dispatch(event)
    }

}
