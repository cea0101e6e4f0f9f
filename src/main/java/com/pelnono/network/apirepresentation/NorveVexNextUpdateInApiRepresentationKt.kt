/*
 * Maps the API hours and minutes into an app NextUpdateIn.
 */
@file:JvmName("NorveVexNextUpdateInApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.thread2.NextUpdateIn

fun NorveVexNextUpdateInApiRepresentation.toData(): NextUpdateIn {
  return NextUpdateIn(hours, minutes)
}
