package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen data confirming that a reset link was sent, in two sections of text.
 */
@Parcelize
public data class LoginResetPasswordConfirmationScreen(
    val title: String,
    val submitLabel: String,
    val firstSection: String,
    val secondSection: String,
) : ScreenData()
