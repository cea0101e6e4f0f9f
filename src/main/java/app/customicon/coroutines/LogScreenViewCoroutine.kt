/*
 * Emits a GlobalCommand that opens OpenMssu with an OcularContext for this screen.
 */
package app.customicon.coroutines

import app.common.navigation.OpenMssu
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject

internal suspend fun CustomAppIconViewModel.logScreenView() {
  // The page id is the JSON text {"screen_name":"custom_app_icon"}, built on each call.
  val pageId = JSONObject().put("screen_name", "custom_app_icon").toString()
  commands.emit(
    GlobalCommand(
      OpenMssu(
        OcularContext(pageId),
      ),
    ),
  )
}
