/*
 * Holds username prompt text and character limits as Parcelable ScreenData for a signup step.
 */
package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * The minimum character count may be null, while the maximum must always be set.
 */
@Parcelize
public data class SignupUsernamePromptScreen(
    val title: String,
    val submitLabel: String,
    val usernameHint: String,
    val usernameMinCharacterCount: Int?,
    val usernameMaxCharacterCount: Int,
) : ScreenData()
