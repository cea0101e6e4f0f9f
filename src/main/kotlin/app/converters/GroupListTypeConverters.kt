package app.converters

import com.pelnono.presentation.thread.ThreadType
import exploration.ExplorationType

/** The group list section of a thread type: discussions and feedback threads are in the discussions section, the others (and none) in deals. */
fun ThreadType?.toGroupListType(): ExplorationType = when (this) {
    ThreadType.DISCUSSION, ThreadType.FEEDBACK -> ExplorationType.DISCUSSIONS
    else -> ExplorationType.DEALS
}
