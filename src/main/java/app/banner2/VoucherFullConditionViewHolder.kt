/*
 * Looks up the description text view and the see-more ComposeView once per row, so binding need
 * not search the view tree again.
 */
package app.banner2

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView

internal class VoucherFullConditionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val descriptionView: TextView = view.findViewById(R.id.voucher_full_condition_description)
    val seeMoreButton: ComposeView = view.findViewById(R.id.voucher_full_condition_see_more_button)
}
