/*
 * Pairs a thread's update count with its first update, which is non-null, so a summary always
 * carries one.
 */
package app.thread2

data class ThreadUpdateSummary(val threadUpdateCount: Int, val firstThreadUpdate: ThreadUpdate)
