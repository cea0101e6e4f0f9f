/*
 * Base for bottom-sheet dialog fragments whose body is a Compose Content supplied by subclasses.
 * onCreateDialog opens the sheet fully expanded unless the arguments turn that off. onCreateView
 * hosts Content in a compose view and hands it a Modifier that may carry nested-scroll interop.
 * onViewCreated then insets the sheet's container sideways using a dimension resource.
 */
package app.exploration3

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tippingcanoe.hukd.R
import compose.createComposeView
import extensions.getBooleanOrNull

abstract class ComposeBottomSheetFragment : BottomSheetDialogFragment() {

    @Composable
    abstract fun Content(modifier: Modifier)

    /**
     * The margins go on the parent of the fragment's view, not on the view itself, and top and
     * bottom are forced to 0. The cast is unchecked, so a parent whose layout params are not
     * MarginLayoutParams throws ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.parent
            ?.let { it as? ViewGroup }
            ?.let { parent ->
                val layoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
                val marginHorizontal = view.resources.getDimensionPixelSize(
                    R.dimen.fragment_dialog_bottom_sheet_margin_horizontal
                )
                layoutParams.setMargins(marginHorizontal, 0, marginHorizontal, 0)
                // Assigning the params back through the setter makes the parent lay out again with
                // the new margins.
                parent.layoutParams = layoutParams
            }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A missing argument, or a null from getBooleanOrNull, counts as true. When it is
            // false the behavior keeps its own starting state.
            val isExpanded = arguments
                ?.getBooleanOrNull("arg:is_expanded_by_default")
                ?: true
            if (isExpanded) {
                (this as BottomSheetDialog)
                    .behavior
                    .state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val useNestedScroll = arguments
            ?.getBooleanOrNull("arg:nested_scroll_interop_enabled")
            ?: true
        return this.createComposeView {
            val modifier = if (useNestedScroll) {
                Modifier.nestedScroll(rememberNestedScrollInteropConnection())
            } else {
                Modifier
            }
            Content(modifier)
        }
    }
}
