/*
 * Deletes a thread's additional info through the view model and, only on failure, shows an
 * elevated snackbar on the main dispatcher.
 */
package app.threaddetail

import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import app.forum.ThreadDetailRequest
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.withContext

suspend fun ThreadDetailViewModel.deleteThreadAdditionalInfoAndShowError(
    dataHolder: ThreadAdditionalInfoDisplayModel.DataHolder
){
    // The request is built from the data holder's thread id and additional info id.
    val task = deleteThreadAdditionalInfo(
        ThreadDetailRequest(dataHolder.threadId, dataHolder.additionalInfoId)
    )
    // Success needs no follow-up, so only a Failure leads to UI work.
    when (task) {
        is Success -> {

        }

        is Failure -> {
            // The error is reported on the main dispatcher
            withContext(coroutineDispatcherProvider.main){
                app.threaddetail.ShowElevatedSnackbarSuspend(this@deleteThreadAdditionalInfoAndShowError).invoke()
            }
        }
    }
}
