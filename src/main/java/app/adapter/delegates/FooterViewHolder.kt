/*
 * Holds a list footer row's single text view, found by id once when the holder is created.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R.id

class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val footerText: TextView = view.findViewById(id.item_footer_text)
}
