package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen data for requesting a reset link for a forgotten password.
 */
@Parcelize
public data class LoginForgotPasswordScreen(
    val title: String,
    val submitLabel: String,
    val emailHint: String,
) : ScreenData()
