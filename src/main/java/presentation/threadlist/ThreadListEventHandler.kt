package presentation.threadlist

import app.compose.widgets.ComposeSupport.resolveTextWithContext
import app.display.UserListItemModel

/**
 * View state handler for [ThreadListFragment]: kind 0 sets the activity title,
 * any other kind passes the received model to the view model.
 */
internal class ThreadListEventHandler(
    private val fragment: ThreadListFragment, private val kind: Int
) :
    Function1<Any, Unit> {
    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                // Kind 0 must receive a TitleViewState; any other type throws a cast exception.
                val titleViewState = event as TitleViewState
                // The activity may be null once the fragment is detached, so the title update is
                // then skipped.
                val activity = fragment.activity
                activity?.setTitle(resolveTextWithContext(titleViewState.updatedTitle, fragment.requireContext()))
            }
            else -> {
                // Every non-zero kind expects a UserListItemModel.
                val userListItemModel = event as UserListItemModel
                fragment.viewModel.onCriteriaChanged(userListItemModel)
            }
        }
    }
}
