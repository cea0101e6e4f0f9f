/*
 * Holds the username prompt fields plus a suggested username as Parcelable ScreenData for social
 * signup.
 */
package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * Nothing in this class checks suggestedUsername against the nullable minimum or the maximum
 * count.
 */
@Parcelize
public data class SocialSignupUsernamePromptScreen(
    val title: String,
    val submitLabel: String,
    val usernameHint: String,
    val suggestedUsername: String,
    val usernameMinCharacterCount: Int?,
    val usernameMaxCharacterCount: Int,
) : ScreenData()
