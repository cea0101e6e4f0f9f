/*
 * Extends SuggestionsViewHolder with a subheader TextView, found at construction after the base
 * class has found its nested list.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R

class SuggestionSubheaderViewHolder(view: View) : SuggestionsViewHolder(view) {
    @JvmField
    val subheaderText: TextView

    init {
        subheaderText = view.findViewById(R.id.row_suggestions_subheader_text)
    }
}
