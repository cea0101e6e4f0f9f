/*
 * Declares the fields every thread-list entry shares; sealing lets `when` expressions over its
 * subclasses be exhaustive.
 */
package app.sponsored2

import app.common.user.RegularThread

sealed class ThreadListItem {
    abstract val thread: RegularThread
    abstract val threadUtm: String?
    abstract val displayDateInMilliseconds: Long
    abstract val trackingPixelUrl: String?
}
