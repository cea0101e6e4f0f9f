/*
 * Handles pager view states for the description fragment. A state with any direction other than
 * NONE copies the editor's current rich content into the user-data view model. NONE states leave
 * the user data unchanged.
 */
package drareren

import app.submission.state.DrareRenPagerViewState
import display.model.PagerDirection
import kotlin.coroutines.Continuation

class UserDataUpdateCoroutine(val fragment: DrareRenFragment2, val arg: Continuation<Any?>?) :
    suspend (DrareRenPagerViewState) -> Unit {
    override suspend fun invoke(event: DrareRenPagerViewState) {
        if (event.direction != PagerDirection.NONE) {
            val userDataViewModel = fragment.drareRenUserDataViewModel
            val descriptionFragment = fragment.editThreadDescriptionFragment
            val richContent = descriptionFragment.editorDelegate.buildRichContent()
            userDataViewModel.updateRichContent(richContent)
        }
    }
}
