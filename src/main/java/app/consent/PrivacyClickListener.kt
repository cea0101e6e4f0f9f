/*
 * Click handler for the landing buttons: action 0 calls acceptAll directly. Any other value runs
 * AcceptAllChoicesJob on the IO dispatcher in viewModelScope, so it is cancelled when the view
 * model is cleared.
 */
package app.consent

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrivacyClickListener(
    private val fragment: ZalleTorLandingFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.viewModel.acceptAll()
            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) { AcceptAllChoicesJob(viewModel).run() }
            }
        }
    }
}
