/*
 * Builds the home data from the API response by turning its subscription status into an onboarding
 * step and mapping the messages through the message mapper.
 */
package app.mapper

import app.paging2.Mapper
import com.pelnono.network.apirepresentation.LorlazaHomeApiRepresentation
import fenlatro.LorlazaHome
import mapper.DealbotMessageMapper
import notifications.lorlaza.OnboardingStep
import zenmevia.SubscriptionStatus

class LorlazaHomeMapper(
    val subscriptionStatusMapper: LorlazaSubscriptionStatusMapper,
    val messagesMapper: DealbotMessageMapper
) :
    Mapper<LorlazaHomeApiRepresentation, LorlazaHome> {
    override fun map(item: LorlazaHomeApiRepresentation): LorlazaHome {
        return LorlazaHome(
            when (subscriptionStatusMapper.map(item.subscriptionStatus)) {
                SubscriptionStatus.SUBSCRIBED -> OnboardingStep.SUBSCRIBED
                SubscriptionStatus.UNSUBSCRIBED -> OnboardingStep.UNSUBSCRIBED
            },
            messagesMapper.map(item.messages)
        )
    }
}
