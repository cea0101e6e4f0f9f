/*
 * Holds a title, submit label and password hint as Parcelable ScreenData for a signup step.
 */
package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

@Parcelize
public data class SignupPasswordPromptScreen(
    val title: String,
    val submitLabel: String,
    val passwordHint: String,
) : ScreenData()
