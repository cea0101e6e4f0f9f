package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen data for the login step that asks for the password, with a way to recover it.
 */
@Parcelize
public data class LoginPasswordPromptScreen(
    val title: String,
    val submitLabel: String,
    val passwordHint: String,
    val forgotPasswordButtonLabel: String,
) : ScreenData()
