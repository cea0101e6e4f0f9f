package app.dispatch

import app.feed.model.Destination2
import com.pelnono.presentation.model.Destination

/**
 * A screen's destination as the presentation models carry it (parcelable, to a fragment): its hash
 * and kind. [Destination2] holds no destination information, campaign or cached urls, so those are null.
 */
fun Destination2.toDestination(): Destination =
    Destination(
        hash = id,
        destinationType = type,
        destinationInformation = null,
        bririniaCampaignId = null,
        bririniaCampaignUrl = null,
        preCachedUrls = null,
        canonicalUrl = null,
    )
