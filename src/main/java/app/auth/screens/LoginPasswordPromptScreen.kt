/*
 * Immutable labels for the password prompt, including the forgot-password button text.
 */
package app.auth.screens

data class LoginPasswordPromptScreen(
    val title: String,
    val submitLabel: String,
    val passwordHint: String,
    val forgotPasswordButtonLabel: String,
) : SignupScreen()
