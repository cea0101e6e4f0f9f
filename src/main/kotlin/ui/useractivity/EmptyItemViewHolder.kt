package ui.useractivity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of a row that shows nothing of its own (PlaceholderDelegate's). */
class EmptyItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
