package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen data for the login step that asks for the e-mail address or username.
 */
@Parcelize
public data class LoginEmailUsernamePromptScreen(
    val title: String,
    val submitLabel: String,
    val emailHint: String,
) : ScreenData()
