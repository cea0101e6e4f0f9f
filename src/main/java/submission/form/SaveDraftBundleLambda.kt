/*
 * Builds the link page's draft bundle from a thread's user data and emits it as FillLinkPage on
 * the form view model's event flow. saveDraftBundle launches this body in the view model's scope,
 * so the emit happens after that call has returned. Every key is filled from userData and the view
 * model at the moment the body runs.
 */
package submission.form

import androidx.core.os.bundleOf
import actions2.FillLinkPage
import androidx.lifecycle.viewModelScope
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.thread.ThreadType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveDraftBundleLambda(
  private val viewModel: SubmissionFormViewModel,
  private val userData: DrareRenUserData,
) : suspend (CoroutineScope) -> Unit {


  override suspend operator fun invoke(scope: CoroutineScope) {

    // Each tracker starts with changed and suggested set to false, so prefilled values count as
    // untouched; the thread id goes in as a nullable Long, null for a new thread.
    viewModel._eventFlow.emit(
      FillLinkPage(
        data = bundleOf(
          "state:link" to userData.link.let { link ->
            StringChangedTracker(
              value = link,
              changed = false,
              suggested = false
            )
          },
          "state:is_edition" to viewModel.hasThreadId(),

          "state:thread_id" to viewModel.threadId?.let { threadId ->
            threadId.value
          },
          "state:has_init_once" to true
        ).apply {

          // Only voucher threads get state:voucher_code; for any other thread type the key is not
          // in the bundle at all.
          if (userData.threadType == ThreadType.VOUCHER) {
            this.putParcelable(
              "state:voucher_code",
              userData.voucherCode.let { voucherCode ->
                StringChangedTracker(
                  value = voucherCode,
                  changed = false,
                  suggested = false
                )
              },
            )
          }
        },
      )
    )

  }
}

/**
 * Hands the link page the draft of a thread being edited (link, edit flag, thread id, voucher
 * code), as FillLinkPage, which the link page's collector turns into its state.
 */
internal fun SubmissionFormViewModel.saveDraftBundle(userData: DrareRenUserData) {
  // Launched in viewModelScope, so the emit is cancelled if the view model is cleared before it
  // runs.
  viewModelScope.launch(block = SaveDraftBundleLambda(this, userData))
}
