/*
 * Forwards view actions to the link view model. FillLinkPage sets its page data, HandleEditError
 * sets its error code from the global error, and any other action is ignored.
 */
package drareren

import actions2.FillLinkPage
import actions2.HandleEditError
import actions2.ViewAction

class DrareRenEventHandler(
    private val owner: DrareRenFragment,
) : suspend (ViewAction) -> Unit {

    override suspend fun invoke(event: ViewAction) {
        if (event is FillLinkPage) {
            owner.drareRenLinkViewModel.setLinkPageData(event.data)
        } else if (event is HandleEditError) {
            owner.drareRenLinkViewModel.setUpErrorCode(event.globalError)
        }
    }
}
