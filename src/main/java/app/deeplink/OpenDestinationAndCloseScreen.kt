/*
 * Result asking the screen to open a resolved destination, with the auth state and clearTop flag.
 */
package app.deeplink

import app.model.AuthState
import com.pelnono.presentation.model.Destination

internal data class OpenDestinationAndCloseScreen(
        val userProfile: AuthState,
        val destination: Destination,
        val clearTop: Boolean
) : DispatchResult()
