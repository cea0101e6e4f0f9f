/*
 * Unwraps the representation to its bare pixel URL string, which may be null.
 */
@file:JvmName("TrackingPixelUrlApiRepresentationKt")

package com.pelnono.network.apirepresentation

internal fun TrackingPixelUrlApiRepresentation.toData() = pixelUrl
