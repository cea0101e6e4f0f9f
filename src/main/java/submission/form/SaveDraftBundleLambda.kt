package submission.form

import androidx.core.os.bundleOf
import actions2.ViewAction
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.thread.ThreadType
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the view to save a bundle describing the draft so the form can be rebuilt later.
 */
internal class SaveDraftBundleLambda(
  private val viewModel: SubmissionFormViewModel,
  private val userData: DrareRenUserData,
) : suspend CoroutineScope.() -> Unit {


  override suspend operator fun invoke(scope: CoroutineScope) {

    viewModel.events.emit(
      ViewAction.SaveBundle(
        bundle = bundleOf(
          "state:link" to userData.link.let { link ->
            StringChangedTracker(
              value = link,
              isError = false,
              isChanged = false
            )
          },
          "state:is_edition" to viewModel.isEdition(),

          "state:thread_id" to viewModel.threadId?.let { threadId ->
            threadId.value
          },
          "state:has_init_once" to true
        ).apply {

          // The voucher code is saved only for voucher threads; other types omit the key.
          if (userData.threadType == ThreadType.VOUCHER) {
            this.putParcelable(
              "state:voucher_code",
              userData.voucherCode.let { voucherCode ->
                StringChangedTracker(
                  value = voucherCode,
                  isError = false,
                  isChanged = false
                )
              },
            )
          }
        },
      )
    )

  }
}
