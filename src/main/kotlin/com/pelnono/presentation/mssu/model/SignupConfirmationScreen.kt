package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen data for the end of a sign-up: two sections of text, the new user's avatar and
 * whether it can be changed, and whether to ask for the e-mail address to be confirmed.
 */
@Parcelize
public data class SignupConfirmationScreen(
    val title: String,
    val submitLabel: String,
    val firstSection: String,
    val secondSection: String,
    val avatarUrl: String?,
    val showAvatarEditionButton: Boolean,
    val showEmailValidationMessage: Boolean,
) : ScreenData()
