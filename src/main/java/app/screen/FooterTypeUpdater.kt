/*
 * Sets a new footer load state atomically; update re-runs the copy if another writer changes the
 * state concurrently.
 */
package app.screen

import emptystate.CommentLoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

suspend fun updateFooterType(
    state: MutableStateFlow<UserActionListActionState>,
    footerType: CommentLoadState
) {
    state.update { x ->
        x.copy(
            footerType = footerType
        )
    }
}
