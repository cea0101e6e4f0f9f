/*
 * Links the network representation to app-level types. It provides a validity check that accepts
 * either layout rule, plus mappers that copy fields into PriceComparisonTitle and
 * DisplayInformation.
 */
@file:JvmName("PriceComparisonTitleApiRepresentationKt")

package com.pelnono.network.apirepresentation

import com.pelnono.network.apirepresentation.PriceComparisonTitleApiRepresentation.DisplayInformationApiRepresentation

import display.PriceComparisonTitleDisplayType

import app.product.DisplayInformation
import app.product.PriceComparisonTitle

fun PriceComparisonTitleApiRepresentation.isValid(): Boolean {
    return isValidTitleOneLine() || isValidTitleTwoLinesImage()
}

/**
 * displayType is converted through PriceComparisonTitleDisplayType.fromValue. isValid is not
 * called here.
 */
fun PriceComparisonTitleApiRepresentation.toData(): PriceComparisonTitle =
    PriceComparisonTitle(
        PriceComparisonTitleDisplayType.fromValue(displayType),
        displayInformation.toData()
    )

/**
 * Every field is copied unchanged, and the bold start and length stay nullable.
 */
fun DisplayInformationApiRepresentation.toData(): DisplayInformation = DisplayInformation(
    line1 = line1,
    line1BoldStart = line1BoldStart,
    line1BoldLength = line1BoldLength,
    line2 = line2,
    imageUri = imageUri
)
