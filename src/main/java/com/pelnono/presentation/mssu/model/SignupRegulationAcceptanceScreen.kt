/*
 * Holds the text for a regulation-acceptance screen as Parcelable ScreenData, pairing each of two
 * Destination values with its label, plus a checkbox label.
 */
package com.pelnono.presentation.mssu.model

import com.pelnono.presentation.model.Destination
import kotlinx.parcelize.Parcelize

@Parcelize
public data class SignupRegulationAcceptanceScreen(
    val title: String,
    val submitLabel: String,
    val rulesAndRegulationsDestination: Destination,
    val rulesAndRegulationsLabel: String,
    val privacyPolicyDestination: Destination,
    val privacyPolicyLabel: String,
    val checkboxLabel: String,
) : ScreenData()
