/*
 * Plain class, so instances compare by identity; it holds a thread with its string sort key,
 * timestamp and three optional text fields.
 */
package app.thread2

import app.common.user.RegularThread

class ThreadListEntry(override val thread: RegularThread, val sortValue: String, val timestamp: Long, val summary: String?, val details: String?, val footer: String?) : NorveVexProvider
