package app.time

import app.paging2.Marker

/** The current time in milliseconds. */
fun Marker.toMillis(): Long = currentTimeMillis()
