/*
 * Carries what moveToNextScreenContinuation reads, including the social provider that made the
 * call.
 */
package navigation

import app.auth.screens.ScreenUserInput
import app.model.OcularContext

data class MoveToNextScreenParams(
    val calledFrom: SocialProvider,
    val currentDepth: Int,
    val screenName: String,
    val userInput: ScreenUserInput,
    val ocularContext: OcularContext,
)
