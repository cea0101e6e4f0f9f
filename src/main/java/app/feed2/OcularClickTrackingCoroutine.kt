/*
 * Handles a tag click by sending an analytics event and then, on the main dispatcher, publishing
 * navigation to the tag's destination.
 */
package app.feed2

import androidx.annotation.VisibleForTesting
import com.pelnono.analytics.model.OcularContext
import app.analytics.event.PrebuiltEvent
import app.common.navigation.OpenDestination2
import kotlinx.coroutines.withContext
import org.json.JSONObject

@VisibleForTesting
suspend fun HeaderBannerViewModel.trackOcularClick(dataHolder: HeaderBannerTagDisplayModel.DataHolder) {
    // With no click hash, no event is sent, but navigation still happens.
    if (dataHolder.ocularOnClickEventHash != null) {
        val payload = JSONObject()
        payload.put("screen_name", getAnalyticScreenName())
        val ocularContext = OcularContext(payload.toString())
        val event = PrebuiltEvent(ocularContext, dataHolder.ocularOnClickEventHash)
        analytics.transmit(event)
    }

    // The command is set on main, so the fragment's collector sees it on its usual thread.
    withContext(dispatcherProvider.main) {
        // A tag without a destination opens nothing (as BannerListContinuation does).
        dataHolder.destination?.let { mutableCommandState.value = GlobalCommand(OpenDestination2(it, "banner_list", getAnalyticScreenName(), null)) }
    }
}
