/*
 * A function object whose mode picks the conversion. Mode 0 turns a list of ThreadListEntry into
 * SortedThread values, converting the thread and copying the other fields. Every other mode maps a
 * nullable UpdateInterval through toModel and lets null pass through.
 */
package app.gallery3

import app.sponsored2.SortedThread
import app.thread2.ThreadListEntry
import app.thread2.UpdateInterval
import mapping.toModel
import mapping.toThreadModel

class ThreadMapper(
  private val mode: Int) : (Any?) -> Any? {
  
  override fun invoke(input: Any?): Any? {
    when (mode) {
      0 -> {
        val entries = input as List<ThreadListEntry>
        return entries.map { entry ->
          SortedThread(
            entry.thread.toThreadModel(),
            entry.timestamp,
            entry.details,
            entry.footer,
            entry.sortValue,
            entry.summary
          )
        }
      }
      // Modes 1 and 2 give the same result.
      1 -> return (input as UpdateInterval?)?.toModel()
      else -> {
        val entry = input as UpdateInterval?
        return entry?.toModel()
      }
    }
  }
  
  companion object {
    val threadListMapper = ThreadMapper(0)
    
    val threadMapper = ThreadMapper(1)
    
    val optionalThreadMapper = ThreadMapper(2)
  }
}
