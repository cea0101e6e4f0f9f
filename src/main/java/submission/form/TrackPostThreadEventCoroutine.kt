/*
 * Builds an analytics context JSON with a fixed screen name and the given action, and sends it as
 * a wrapped OpenMssu2 command on the event channel.
 */
package submission.form

import com.pelnono.analytics.model.OcularAction
import app.common.navigation.OpenMssu2
import com.pelnono.analytics.model.OcularContext
import commands.wrap
import org.json.JSONObject

private suspend fun ThreadEditViewModel.trackPostThreadEvent(eventParams: OcularAction) {
    OcularContext(JSONObject().apply {
        put("screen_name", "postThread_finalDetail")
        putOpt("action", eventParams)
    }.toString())
        .let { OpenMssu2(it) }
        .let { wrap(it) }
        .let { eventChannel.emit(it) }
}
