/*
 * Abstract base for suggestion rows that caches the row's nested RecyclerView once at
 * construction, for subclasses and delegates to share.
 */
package app.adapter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

abstract class SuggestionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val recyclerView: RecyclerView

    init {
        recyclerView = view.findViewById(R.id.row_suggestions_recycler_view)
    }
}
