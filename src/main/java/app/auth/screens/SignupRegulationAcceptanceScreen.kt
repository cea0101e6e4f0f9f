package app.auth.screens

import app.feed.model.DestinationDisplayModel

/**
 * Displays a signup flow screen with user agreement information and check-boxes
 * together with primary button to hit signup process.
 *
 * @param title the title of the screen
 * @param submitLabel the label to be used on primary submit button.
 * @param rulesAndRegulationsDestination A link to rules and regulations.
 * @param rulesAndRegulationsLabel A label for rules and regulations.
 * @param privacyPolicyDestination A link to privacy policy page.
 * @param privacyPolicyLabel A label provided for privacy policy destination.
 * @param checkboxLabel A label provided for check mark for user agreement.
 */
data class SignupRegulationAcceptanceScreen(
    val title: String,
    val submitLabel: String,
    val rulesAndRegulationsDestination: DestinationDisplayModel,
    val rulesAndRegulationsLabel: String,
    val privacyPolicyDestination: DestinationDisplayModel,
    val privacyPolicyLabel: String,
    val checkboxLabel: String,
) : SignupScreen()
