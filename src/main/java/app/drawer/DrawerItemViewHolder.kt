/*
 * Holds a drawer row's title view, looked up once when the holder is created.
 */
package app.drawer

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class DrawerItemViewHolder(view: View) : ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
}
