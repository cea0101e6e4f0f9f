package comments

import app.paging2.AbstractTask
import app.threaddetail.MainCommentDetailScreen

/**
 * A step queued on a comment list's collector (e.g. a snackbar for a comment not loaded yet): its
 * [block] runs against each load result; a Success hands on the (possibly new) result. Whether the
 * step stays queued after a success or a failure is its [onSuccess] / [onFailure] retention: by
 * default it runs once it succeeded and waits for the next result while it fails.
 */
class PendingAction(
    val block: suspend (MainCommentDetailScreen) -> AbstractTask,
    val onSuccess: Retention = Retention.REMOVE,
    val onFailure: Retention = Retention.KEEP,
) {
    enum class Retention { REMOVE, KEEP }
}
