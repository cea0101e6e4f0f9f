package app.auth.screens

/**
 * Displays a signup flow screen to ask user's username information and
 * provides a button to move user to the next step of signup.
 *
 * @param title the title of the screen
 * @param submitLabel the label to be used on primary submit button.
 * @param usernameHint the hint text of username input.
 * @param usernameMinCharacterCount Minimum character count required for the
 *                                  username field. May be null.
 * @param usernameMaxCharacterCount Maximum character count allowed for the
 *                                  username field.
 */
data class SignupUsernamePromptScreen(
    val title: String,
    val submitLabel: String,
    val usernameHint: String,
    val usernameMinCharacterCount: Int?,
    val usernameMaxCharacterCount: Int,
) : SignupScreen()
