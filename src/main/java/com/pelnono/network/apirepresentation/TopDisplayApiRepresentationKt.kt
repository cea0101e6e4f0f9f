/*
 * Validates top display API objects and converts them into TopDisplay2. isValid accepts a missing
 * placeholder type but requires any present one to be known. It also requires the template to
 * match a TopDisplayTemplate entry's value. toData then runs the same lookups to build the result.
 */
@file:JvmName("TopDisplayApiRepresentationKt")

package com.pelnono.network.apirepresentation

import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import app.threads.list.TopDisplay2

private const val TAG = "TopDisplayApiRepresentation"

fun TopDisplayApiRepresentation.isValid(): Boolean =
  (imagePlaceholderType?.let { ImagePlaceholderType.isKnown(it) } ?: true) &&
      TopDisplayTemplate.entries.any { it.value == template }

fun TopDisplayApiRepresentation.toData(): TopDisplay2 = TopDisplay2(
    id = id,
    title = title,
    imageUrl = imageUrl,
    imagePlaceholderType = imagePlaceholderType?.let { ImagePlaceholderType.fromValue(it) },
    template = TopDisplayTemplate.findKindByValue(template)
  )
