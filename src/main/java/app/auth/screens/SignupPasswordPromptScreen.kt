package app.auth.screens

/**
 * Displays a signup flow screen with password input and a primary button for
 * user to go to the next step of signup.
 *
 * @param title the title of the screen
 * @param submitLabel the label to be used on primary submit button.
 * @param passwordHint the hint text of password input.
 */
data class SignupPasswordPromptScreen(
    val title: String,
    val submitLabel: String,
    val passwordHint: String,
) : SignupScreen()
