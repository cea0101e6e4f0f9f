/*
 * Holds a title, submit label and email hint as Parcelable ScreenData for a signup step.
 */
package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

@Parcelize
public data class SignupEmailPromptScreen(
    val title: String,
    val submitLabel: String,
    val emailHint: String,
) : ScreenData()
