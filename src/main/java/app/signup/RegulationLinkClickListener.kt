/*
 * Click listener for the two policy links on the regulation acceptance screen. When clicked, it
 * reads the fragment's current screen data and picks a destination by mode. It opens that
 * destination through DestinationIntents with the "signup_regulations" and "link" labels and the
 * cached auth state.
 */
package app.signup

import android.view.View
import app.ui.actions.DestinationIntents

class RegulationLinkClickListener(
    private val fragment: SignupRegulationAcceptanceFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 opens the privacy policy destination. Any other value, such as the 1 used for
            // the terms button, opens the rules and regulations destination.
            0 -> {
                // If the screen data or the chosen destination is missing, the click does nothing.
                val screenData = fragment.screenData ?: return
                val destination = screenData.privacyPolicyDestination ?: return
                DestinationIntents.startActivityFromDestination2(
                    fragment.requireActivity(),
                    false,
                    false,
                    destination,
                    "signup_regulations",
                    "link",
                    true,
                    fragment.appInstanceInfoCache.getAuthState(),
                    null,
                )
            }
            else -> {
                val screenData = fragment.screenData ?: return
                val destination = screenData.rulesAndRegulationsDestination ?: return
                DestinationIntents.startActivityFromDestination2(
                    fragment.requireActivity(),
                    false,
                    false,
                    destination,
                    "signup_regulations",
                    "link",
                    true,
                    fragment.appInstanceInfoCache.getAuthState(),
                    null,
                )
            }
        }
    }
}
