/*
 * Immutable labels and email hint text for the forgot-password screen.
 */
package app.auth.screens

data class LoginForgotPasswordScreen(
    val title: String,
    val submitLabel: String,
    val emailHint: String,
) : SignupScreen()
