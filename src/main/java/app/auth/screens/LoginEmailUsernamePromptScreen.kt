/*
 * Immutable labels and hint text for the email-or-username login prompt.
 */
package app.auth.screens

data class LoginEmailUsernamePromptScreen(
    val title: String,
    val submitLabel: String,
    val emailHint: String,
) : SignupScreen()
