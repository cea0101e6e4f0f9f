/*
 * Maps the API type id onto ThreadType, passing both validation and conversion of the id to
 * ThreadType.
 */
@file:JvmName("ThreadTypeApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.code.ThreadType as ThreadType

fun ThreadTypeApiRepresentation.isValid(): Boolean = ThreadType.isValid(id)

fun ThreadTypeApiRepresentation.toData(): ThreadType = ThreadType.toData(id)
