/*
 * Holds four display strings for one signup screen as a Parcelable ScreenData subtype, with
 * parceling generated by @Parcelize.
 */
package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

@Parcelize
public data class SignupEmailAlreadyExistsScreen(
    val title: String,
    val submitLabel: String,
    val passwordHint: String,
    val forgotPasswordButtonLabel: String,
) : ScreenData()
