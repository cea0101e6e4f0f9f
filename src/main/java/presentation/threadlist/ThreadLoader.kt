/*
 * Loads the next page after the last thread shown, keyed by its sort value. It shows a loading
 * footer, asks paginateThreadList for the page, then sets an end-of-list footer, an error message,
 * an error footer or sends a GET_THREADS action.
 */
package presentation.threadlist

import app.compose.widgets.toErrorMessageText
import app.feed.model.FeedRequest
import app.gallery.toCriteriaFilter
import app.model.ActionState
import app.model.PagingParametersOld
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import app.state.ServiceError
import app.thread.display.ThreadDisplayModel
import emptystate.EndOfListFooter
import emptystate.ErrorFooter
import emptystate.FooterLoadingItem

suspend fun ThreadListViewModel.loadThreads() {
  // Missing state, missing items or an empty sort value end the call before any footer is set.
  val state = mutableState.value ?: return
  val items = state.getItems() ?: return
  // The next page is requested from the last thread currently shown.
  val lastThread = items.filterIsInstance<ThreadDisplayModel>().lastOrNull() ?: return
  val title = lastThread.dataHolder.sortValue.takeIf { it.isNotEmpty() } ?: return
  fetchThreads(mutableState.value!!, FooterReached(FooterLoadingItem.INSTANCE), threadFilter, null, false)
  val actionState = ActionState.END
  val request = FeedRequest(PagingParametersOld(sortValue = title), criteria.toCriteriaFilter())
  when (val result = paginateThreadList.fetchThreads(request)) {
    is Success -> {
      // Only a true value sets the end-of-list footer; any other value makes no further call here.
      if (result.value == true) {
        val state = mutableState.value!!
        fetchThreads(state, FooterReached(EndOfListFooter.INSTANCE), threadFilter, null, false)
      }
    }
    is Failure -> {
      // Errors that call for deleting local data are checked before the ServiceError case and go
      // out as a GET_THREADS action.
      if ((result.value as GlobalError).shouldDeleteLocalData()) {
        sendAction(ThreadAction.GET_THREADS, result.value)
      } else if (result.value is ServiceError) {
        val state = mutableState.value!!
        val message = (result.value as GlobalError).toErrorMessageText()
        fetchThreads(state, InvalidData(message), threadFilter, null, false)
      } else {
        val state = mutableState.value!!
        fetchThreads(state, FooterReached(ErrorFooter.INSTANCE), threadFilter, null, false)
      }
    }
  }
}
