/*
 * Turns an API subscription change response into a result holding the new onboarding step plus the
 * message title and message, which are copied unchanged.
 */
package app.mapper

import zenmevia.SubscriptionStatus
import app.paging2.Mapper
import com.pelnono.network.apirepresentation.LorlazaSubscriptionApiRepresentation
import notifications.lorlaza.LorlazaSubscriptionStateChangeResult
import notifications.lorlaza.OnboardingStep

class LorlazaSubscriptionMapper(val subscriptionStatusMapper: LorlazaSubscriptionStatusMapper) :
    Mapper<LorlazaSubscriptionApiRepresentation, LorlazaSubscriptionStateChangeResult> {
    override fun map(item: LorlazaSubscriptionApiRepresentation): LorlazaSubscriptionStateChangeResult {
        return LorlazaSubscriptionStateChangeResult(
            when (subscriptionStatusMapper.map(item.subscriptionStatus)) {
                SubscriptionStatus.SUBSCRIBED -> OnboardingStep.SUBSCRIBED
                SubscriptionStatus.UNSUBSCRIBED -> OnboardingStep.UNSUBSCRIBED
            },
            item.messageTitle,
            item.message
        )
    }
}
