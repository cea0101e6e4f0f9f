package app.banner2

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.tippingcanoe.hukd.R
import v2.d0_2

/**
 * Holds the condition text and the see-more slot, which takes composed content rather than a plain
 * view.
 */
internal class VoucherFullConditionViewHolder(view: View) : d0_2(view) {
    val descriptionView: TextView = view.findViewById(R.id.voucher_full_condition_description)
    val seeMoreButton: ComposeView = view.findViewById(R.id.voucher_full_condition_see_more_button)
}
