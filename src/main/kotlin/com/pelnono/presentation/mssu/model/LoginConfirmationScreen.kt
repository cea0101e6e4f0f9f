package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen data for the end of a login: the user's avatar, when there is one, and whether
 * it can be changed from here.
 */
@Parcelize
public data class LoginConfirmationScreen(
    val title: String,
    val submitLabel: String,
    val avatarUrl: String?,
    val canEditAvatar: Boolean,
) : ScreenData()
