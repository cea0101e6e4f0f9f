package com.pelnono.presentation.mssu.model

import kotlinx.parcelize.Parcelize

/**
 * The login start screen; it carries no fields and parcels as a singleton.
 */
@Parcelize
public object LoginStartScreen : ScreenData()
