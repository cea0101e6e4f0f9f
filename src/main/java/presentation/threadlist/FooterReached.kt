/*
 * Request carrying the skeleton display model for the list footer.
 */
package presentation.threadlist

import emptystate.SkeletonState

data class FooterReached(
    val footerDisplayModel: SkeletonState,
) : ThreadListRequest()
