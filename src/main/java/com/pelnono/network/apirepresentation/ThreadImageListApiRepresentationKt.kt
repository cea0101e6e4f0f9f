/*
 * Validates and converts a parsed image list. isValid is true only if every slot passes, so an
 * empty slot list counts as valid.
 */
package com.pelnono.network.apirepresentation

import app.thread.images.ThreadImageList

internal fun ThreadImageListApiRepresentation.isValid(): Boolean = threadImageSlots.all(SlotApiRepresentation::isValid)

internal fun ThreadImageListApiRepresentation.toData(timestamp: Long): ThreadImageList = ThreadImageList(
    displayTrackingPixel = displayTrackingPixel,
    threadImageSlots = threadImageSlots.toData(timestamp)
)
