/*
 * Request for a refreshed list with its loadable and for-you flag.
 */
package presentation.threadlist

import app.paging2.Loadable

data class ListRefreshed(
    val threadListLoadable: Loadable,
    val isForYouEnabled: Boolean,
) : ThreadListRequest()
