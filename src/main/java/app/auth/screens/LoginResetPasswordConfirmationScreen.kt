/*
 * Immutable title, submit label and two text sections for a reset-password confirmation.
 */
package app.auth.screens

data class LoginResetPasswordConfirmationScreen(
    val title: String,
    val submitLabel: String,
    val firstSection: String,
    val secondSection: String,
) : SignupScreen()
