/*
 * Holds the views of a price comparison banner and sets up its nested horizontal product list once
 * per holder.
 */
package app.listbanner

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prisalor.EdgeSpacingDecoration
import com.tippingcanoe.hukd.R

internal class PriceComparisonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleLine1: TextView = view.findViewById(R.id.list_banner_title_line_1)
    val titleLine2: TextView = view.findViewById(R.id.list_banner_title_line_2)
    val informationButton: ImageButton = view.findViewById(R.id.list_banner_button_information)
    val recyclerView: RecyclerView = view.findViewById(R.id.list_banner_recycler_view)

    init {
        // Nested scrolling is off, so the inner horizontal list does not pass its scrolls on to
        // nested-scrolling parents.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        // Declares that content changes do not change the list's own size, letting RecyclerView
        // skip relaying out itself on updates.
        recyclerView.setHasFixedSize(true)
        // Added in init so the spacing decoration is attached only once; adding it on every bind
        // would stack the spacing.
        recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                context = view.context,
                leadingSpacingRes = R.dimen.price_comparison_recycler_view_offset,
                trailingSpacingRes = R.dimen.price_comparison_recycler_view_inner_offset,
            ),
        )
        recyclerView.isFocusable = false
    }
}
