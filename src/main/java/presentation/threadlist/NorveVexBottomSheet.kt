/*
 * Shows thread insights in a bottom sheet whose wording follows a thread type. The companion show
 * method stores the type and a local flag in the fragment arguments. After inflation,
 * onViewCreated reads them back, adds horizontal margins to the sheet container, picks deal or
 * voucher strings and hides the taps row for local threads. onCreateDialog makes the sheet open
 * fully expanded.
 */
package presentation.threadlist

import extensions.getBooleanOrNull
import extensions.getSerializableCompat
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R

class NorveVexBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /** Shows the insights of a thread of [threadType]; a local thread shows no taps row. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, threadType: ThreadType, threadIsLocal: Boolean) {
            NorveVexBottomSheet().apply {
                // These argument keys must match the ones read back in onViewCreated; fragment
                // arguments are kept when the fragment is recreated, which constructor parameters
                // would not be.
                arguments = bundleOf("arg:thread_type" to threadType, "arg:thread_is_local" to threadIsLocal)
            }.show(fragmentManager, "NorveVexBottomSheet")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_thread_insights_bottom_sheet_dialog, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        (view.parent as? ViewGroup)?.run {
            // Apply the horizontal margin to the bottom sheet container.
            layoutParams =
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The same pixel margin goes on the left and right of the sheet's parent
                    // container, while the top and bottom are set to 0.
                    val margin = view.resources.getDimensionPixelSize(R.dimen.fragment_dialog_bottom_sheet_margin_horizontal)
                    setMargins(margin, 0, margin, 0)
                }
        }

        // With no arguments bundle the subject is null, so it falls through to the null branch.
        when (arguments?.getSerializableCompat("arg:thread_type", ThreadType::class.java)) {
            // FEEDBACK and DISCUSSION reuse the deal wording; only VOUCHER gets voucher wording.
            ThreadType.DEAL,
            ThreadType.FEEDBACK,
            ThreadType.DISCUSSION,
            ThreadType.REFERRAL_OFFER,
            -> {
                // Every lookup uses a safe call, so a text view missing from the layout is skipped
                // rather than causing a crash.
                view.findViewById<TextView>(R.id.bottom_sheet_thread_insights_title)?.setText(R.string.thread_dealstats_bottomsheet_deal_title)
                view.findViewById<TextView>(R.id.bottom_sheet_thread_insights_views_text)?.setText(R.string.thread_dealstats_bottomsheet_deal_views)
                view.findViewById<TextView>(R.id.bottom_sheet_thread_insights_visits_text)?.setText(R.string.thread_dealstats_bottomsheet_deal_visits)
                view.findViewById<TextView>(R.id.bottom_sheet_thread_insights_clicks_text)?.setText(R.string.thread_dealstats_bottomsheet_deal_taps)
            }

            ThreadType.VOUCHER,
            -> {
                view
                    .findViewById<TextView>(R.id.bottom_sheet_thread_insights_title)
                    ?.setText(R.string.thread_dealstats_bottomsheet_voucher_title)
                view
                    .findViewById<TextView>(R.id.bottom_sheet_thread_insights_views_text)
                    ?.setText(R.string.thread_dealstats_bottomsheet_voucher_views)
                view
                    .findViewById<TextView>(R.id.bottom_sheet_thread_insights_visits_text)
                    ?.setText(R.string.thread_dealstats_bottomsheet_voucher_visits)
                view
                    .findViewById<TextView>(R.id.bottom_sheet_thread_insights_clicks_text)
                    ?.setText(R.string.thread_dealstats_bottomsheet_voucher_taps)
            }

            // Nothing is set for an unknown type, so the texts defined in the inflated layout stay
            // as they are.
            null -> Unit
        }

        // If the flag is absent the let block never runs and the taps row keeps its layout
        // visibility.
        arguments
            ?.getBooleanOrNull("arg:thread_is_local")
            ?.let {
                // True gives GONE, so the row takes no space, and false makes it VISIBLE again.
                view.findViewById<View>(R.id.bottom_sheet_thread_insights_clicks_text)?.visibility = if (it) View.GONE else View.VISIBLE
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // The state is set on the behavior before the dialog is shown, so the sheet opens at
            // full height instead of its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
}
