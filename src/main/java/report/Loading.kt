package report

import app.comment.model.EmptyViewDefaults
import app.threaddetail.ui.ThreadDisplayHelpers

/**
 * Loading state; [loadingFor] is the state being loaded, if known.
 */
data class Loading(
    val loadingFor: ReportState?,
    val emptyViewDisplayModel: ThreadDisplayHelpers = EmptyViewDefaults.emptyViewDisplayModel
) : ReportState
