/*
 * Adapts one no-argument callback to two Android listener interfaces, so a pull-to-refresh gesture
 * and a button click reported by a bottom sheet fragment run the same action.
 */
package app.ui.widgets

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class BottomSheetResultListener(private val onButtonClicked: () -> Unit) : FragmentResultListener,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        onButtonClicked()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Both conditions must hold: another request key, a missing button key, false or any
        // non-Boolean value never equals true, and the result is ignored.
        if ((requestKey == "request_key:TitleDescriptionAndButtonBottomSheetFragment") && (result
                .get("result_key:button_has_been_clicked") == true)
        ) {
            onButtonClicked()
        }
    }

}
