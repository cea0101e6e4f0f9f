/*
 * Represents the signup start as ScreenData with no fields; @Parcelize restores the same singleton
 * instance.
 */
package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

@Parcelize
public object SignupStartScreen : ScreenData()
