package app.auth.screens

/**
 * Displays a signup flow screen that warns already-signed up users for
 * specific emails and provides option to log in.
 *
 * @param title the title of the screen
 * @param submitLabel the label to be used on primary submit button.
 * @param passwordHint the hint text of password prompt input.
 * @param forgotPasswordButtonLabel the label of forgot password button.
 */
data class SignupEmailAlreadyExistsScreen(
    val title: String,
    val submitLabel: String,
    val passwordHint: String,
    val forgotPasswordButtonLabel: String,
) : SignupScreen()
