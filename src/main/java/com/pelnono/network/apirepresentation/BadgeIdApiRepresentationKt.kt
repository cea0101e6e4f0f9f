/*
 * Maps badge ids to ThreadId and drops negative ids. For example, ids 3, -1 and 0 yield
 * ThreadId(3) and ThreadId(0).
 */
package com.pelnono.network.apirepresentation

import badge.ThreadId

fun Iterable<BadgeIdApiRepresentation>.toData(): List<ThreadId> {
  return mapNotNull { it.toData() }
}

fun BadgeIdApiRepresentation.toData(): ThreadId? {
  return if (id > -1) {
    ThreadId(id)
  } else {
    null
  }
}
