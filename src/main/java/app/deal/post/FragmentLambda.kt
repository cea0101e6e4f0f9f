/*
 * A zero-argument callback that BelraRoFragment hands to view model delegates and UI code, with
 * kind choosing the action. Kind 0 and any unlisted kind return the fragment's viewModelFactory,
 * and kind 1 clears the merchant selection. Kind 2 starts MerchantFormCoroutine.
 */
package app.deal.post

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FragmentLambda(
    private val fragment: BelraRoFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.viewModelFactory
            1 -> {
                fragment.getThreadViewModel().selectMerchant(null)
                return Unit
            }
            2 -> {
                val threadViewModel = fragment.getThreadViewModel()
                // The launch is on the thread view model's IO dispatcher and is not awaited, so
                // the call returns Unit at once.
                threadViewModel.viewModelScope.launch(
                    threadViewModel.dispatchers.io,
                    block = MerchantFormCoroutine(threadViewModel),
                )
                return Unit
            }
            else -> return fragment.viewModelFactory
        }
    }
}
