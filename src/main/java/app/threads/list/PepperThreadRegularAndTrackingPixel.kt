/*
 * Pairs a RegularThread with an optional tracking pixel string, which is null when absent.
 */
package app.threads.list

import app.common.user.RegularThread

data class PepperThreadRegularAndTrackingPixel(
    val thread: RegularThread,
    val trackingPixel: String?
)
