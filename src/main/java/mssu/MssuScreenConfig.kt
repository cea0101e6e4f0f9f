/*
 * Groups a screen type number, optional ScreenData and ScreenUserInput params. Being a plain
 * class, it compares by identity.
 */
package mssu

import app.auth.screens.ScreenUserInput
import com.pelnono.presentation.mssu.model.ScreenData

class MssuScreenConfig(
    val screenType: Int,
    val screenData: ScreenData?,
    val params: ScreenUserInput
)
