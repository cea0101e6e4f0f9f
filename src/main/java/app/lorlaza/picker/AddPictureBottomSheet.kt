/*
 * Shows a bottom sheet dialog whose inflated layout holds a ComposeView filled with the picker
 * sheet content. onCreateView inflates the layout, then onViewCreated adjusts the parent
 * container's margins and sets the Compose content; when the view has no ViewGroup parent, the
 * margin step is skipped.
 */
package app.lorlaza.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tippingcanoe.hukd.R
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ViewCompositionStrategy

class AddPictureBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_add_picture_bottom_sheet_dialog,container,false)
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val parent = view.parent as? ViewGroup
        parent?.let {
            // Apply the horizontal sheet margin on the left and right of the parent container.
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // The size is read in whole pixels, as setMargins needs, and the top and bottom
            // margins are zeroed.
            val marginDp =
                view.resources.getDimensionPixelSize(R.dimen.fragment_dialog_bottom_sheet_margin_horizontal)
            layoutParams.setMargins(marginDp, 0, marginDp, 0)
            // Assigning layoutParams back makes the parent lay out again with the new margins.
            it.layoutParams = layoutParams
        }

        // Set the Compose content within the ComposeView
        with(view.findViewById<ComposeView>(R.id.add_picture_container)) {
            // The composition is disposed when the fragment's view lifecycle is destroyed, even if
            // the fragment itself lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            // Kind 1 wraps the kind 0 sheet body, which has two SheetAction callbacks, in
            // AppTheme.
            setContent { composableLambdaInstance(-1398114779, true, SheetContentLambda(this@AddPictureBottomSheet, 1)).invoke(currentComposer, 0) }
        }
    }
}
