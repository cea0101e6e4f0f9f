/*
 * Converts the API subscription status into the app SubscriptionStatus, one value to one value.
 */
package app.mapper

import zenmevia.SubscriptionStatus
import app.paging2.Mapper
import com.pelnono.network.apirepresentation.LorlazaSubscriptionStatusApiRepresentation

class LorlazaSubscriptionStatusMapper : Mapper<LorlazaSubscriptionStatusApiRepresentation, SubscriptionStatus> {
    /**
     * The when covers every API value without an else, so a new API value breaks compilation here
     * rather than being mapped silently.
     */
    override fun map(item: LorlazaSubscriptionStatusApiRepresentation) = when (item) {
        LorlazaSubscriptionStatusApiRepresentation.SUBSCRIBED -> SubscriptionStatus.SUBSCRIBED
        LorlazaSubscriptionStatusApiRepresentation.UNSUBSCRIBED -> SubscriptionStatus.UNSUBSCRIBED
    }
}
