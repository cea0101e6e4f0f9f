package bottomsheet.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A menu sheet row (R.layout.item_menu): one TextView, the item's title with its icon as the start drawable. */
class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView as TextView
}
