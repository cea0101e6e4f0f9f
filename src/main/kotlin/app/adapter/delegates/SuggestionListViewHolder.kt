package app.adapter.delegates

import android.view.View

/** A row holding a horizontal list of suggestions, without a subheader (the search suggestions' lists). */
class SuggestionListViewHolder(view: View) : SuggestionsViewHolder(view)
