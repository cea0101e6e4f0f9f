/*
 * Records a click on a URL inside a newsletter, keyed by newsletter id and URL together with the
 * ocular context. All three values take part in equality, hashing and toString.
 */
package app.analytics.event

import app.analytics.AnalyticsEvent
import com.pelnono.analytics.model.OcularContext

class LorlazaNewsletterUrlClickEvent(
    override val ocularContext: OcularContext,
    val newsletterId: String,
    val url: String
) : AnalyticsEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LorlazaNewsletterUrlClickEvent) return false

        if (ocularContext != other.ocularContext) return false
        if (newsletterId != other.newsletterId) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the context's content, so it follows that value, then folds in the
        // id and the URL with a multiplier of 31.
        var result = ocularContext.content.hashCode()
        result = 31 * result + newsletterId.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "LorlazaNewsletterUrlClick(ocularContext=$ocularContext, newsletterId=$newsletterId, url=$url)"
    }
}
