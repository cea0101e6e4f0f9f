package app.postthread

import com.pelnono.presentation.thread.ThreadType

/**
 * The post-thread sheet's entry for one kind of thread; once picked, the sheet hands [threadType] to the
 * screen that opened it (result key "result_key:thread_id_selected").
 */
data class ThreadTypeSelected(val threadType: ThreadType) : PostThreadBottomSheetItem()
