package report

import emptyview.EmptyViewDisplayModel

/**
 * Loading state; [loadingFor] is the state being loaded, if known.
 */
data class Loading(
    val loadingFor: ReportState?,
    val emptyViewDisplayModel: EmptyViewDisplayModel? = null
) : ReportState
