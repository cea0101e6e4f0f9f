/*
 * Carries what a backward step reads; screenData is the screen being left, which picks the fields
 * to clear.
 */
package navigation

import app.auth.screens.ScreenUserInput
import app.auth.screens.SignupScreen
import app.model.OcularContext

data class MoveToPreviousScreenParams(
    val currentDepth: Int,
    val userInput: ScreenUserInput,
    val screenData: SignupScreen,
    val ocularContext: OcularContext,
)
