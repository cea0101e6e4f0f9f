package presentation.threadlist

/**
 * Refreshed list state together with whether the for-you option is enabled.
 */
data class ListRefreshed(
    val threadListLoadable: Loadable<ThreadListDisplayModel>,
    val isForYouEnabled: Boolean,
) : StringListParser()
