/*
 * Handles the get-started tap. A valid link starts a remote check, pre-filled as a voucher or a
 * deal depending on the selected tab. An invalid link puts an error on the URL field through the
 * form state.
 */
package app.belraro

import android.view.View
import app.display.ResourceId
import app.links.isValidLink
import com.pelnono.presentation.model.BelraRoUserPreFilledFields
import com.tippingcanoe.hukd.R
import belraro.state.StartRemoteCheck

class CheckUrlClickListener(
    private val fragment: CheckUrlFragment
) : View.OnClickListener {

    override fun onClick(view: View): Unit = with(fragment) {
        val url = urlEditText.text.toString()
        val voucherCode = voucherCodeEditText.text.toString()

        if (url.isValidLink) {
            val state = viewModel.mutableFormState.value
            // Index 1 is the voucher tab; any other index, or a null state, is treated as a deal.
            val preFillData = if (state?.selectedTabIndex == 1) {
                viewModel.trackClick("get_started", "voucher")
                BelraRoUserPreFilledFields.Voucher(url, voucherCode, null)
            } else {
                viewModel.trackClick("get_started", "deal")
                BelraRoUserPreFilledFields.Deal(url, null)
            }
            StartRemoteCheck(preFillData).let {
                viewModel.actionEvents.l(it)
            }
        } else {
            // When the state is null, let yields null, so the value stays null and no error
            // appears.
            viewModel.mutableFormState.value = viewModel.mutableFormState.value?.let { viewState ->
                viewState.copy(
                    urlFieldError = ResourceId(
                        R.string.invalid_url
                    )
                )
            }
        }
    }
}
