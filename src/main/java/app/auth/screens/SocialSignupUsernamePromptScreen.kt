package app.auth.screens

/**
 * Displays username information in a short form and provides a basic input
 * field for user to change their username during social signup.
 *
 * @param title the title of the screen
 * @param submitLabel the label to be used on primary submit button.
 * @param usernameHint the hint text of username input.
 * @param suggestedUsername the suggested username.
 * @param usernameMinCharacterCount Minimum character count required for the
 *                                  username field. May be null.
 * @param usernameMaxCharacterCount Maximum character count allowed for the
 *                                  username field.
 */
data class SocialSignupUsernamePromptScreen(
    val title: String,
    val submitLabel: String,
    val usernameHint: String,
    val suggestedUsername: String,
    val usernameMinCharacterCount: Int?,
    val usernameMaxCharacterCount: Int,
) : SignupScreen()
