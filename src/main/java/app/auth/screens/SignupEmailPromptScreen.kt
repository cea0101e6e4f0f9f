package app.auth.screens

/**
 * Displays a signup flow screen to ask user's email information and provides a
 * button to move user to the next step of signup.
 *
 * @param title the title of the screen
 * @param submitLabel the label to be used on primary submit button.
 * @param emailHint the hint text of email input.
 */
data class SignupEmailPromptScreen(
    val title: String,
    val submitLabel: String,
    val emailHint: String,
) : SignupScreen()
