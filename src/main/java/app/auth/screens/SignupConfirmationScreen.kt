/*
 * Immutable data for the signup confirmation screen: text sections, optional avatar with
 * edit-button flag, email-validation flag and the user.
 */
package app.auth.screens

import app.threads.list.User

data class SignupConfirmationScreen(
    val title: String,
    val submitLabel: String,
    val firstSection: String,
    val secondSection: String,
    val avatarUrl: String?,
    val showAvatarEditionButton: Boolean,
    val showEmailValidationMessage: Boolean,
    val user: User,
) : SignupScreen()
