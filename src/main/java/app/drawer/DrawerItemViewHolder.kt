package app.drawer

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommentViewHolder

/**
 * Holds the title view that shows text plus start icon and end pastille.
 */
class DrawerItemViewHolder(view: View) : CommentViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
}
