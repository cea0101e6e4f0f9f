/*
 * Immutable data for a login confirmation screen, including an optional avatar and the user.
 */
package app.auth.screens

import app.threads.list.User

data class LoginConfirmationScreen(
    val title: String,
    val submitLabel: String,
    val avatarUrl: String?,
    val canEditAvatar: Boolean,
    val user: User,
) : SignupScreen()
