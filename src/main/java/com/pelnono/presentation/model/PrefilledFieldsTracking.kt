/*
 * Parcelable holder for optional tracking pixel URLs tied to price and shipping-cost fields.
 */
package com.pelnono.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PrefilledFieldsTracking(
    val priceShownPixelUrl: String?,
    val shippingCostsShownPixelUrl: String?,
    val shippingCostsClickPixelUrl: String?
) : Parcelable
