/*
 * Holds what moveToAdditionalScreenContinuation reads: the current depth, the user input and the
 * ocular context.
 */
package navigation

import app.auth.screens.ScreenUserInput
import app.model.OcularContext

data class MoveToAdditionalScreenParams(
    val currentDepth: Int,
    val userInput: ScreenUserInput,
    val ocularContext: OcularContext,
)
