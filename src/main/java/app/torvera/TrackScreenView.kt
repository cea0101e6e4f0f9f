/*
 * Builds an OpenMssu event whose context names the screen, wraps it in
 * InteractionSourceCommonImpl, and sends it on the main dispatcher.
 */
package app.torvera

import com.pelnono.analytics.model.OcularContext
import app.common.navigation.OpenMssu
import kotlinx.coroutines.withContext
import org.json.JSONObject

private suspend fun TorveRaViewModel.trackScreenView() {
        val json = JSONObject()
        json.put("screen_name", "daily_picks")

        // The context receives the JSON as text, here {"screen_name":"daily_picks"}.
        val ocularContext = OcularContext(json.toString())
        val startEvent = OpenMssu(ocularContext)
        val interactionSource = InteractionSourceCommonImpl(startEvent)
        withContext(dispatcherProvider.main) {
            sendEvent(interactionSource)
        }
    }
