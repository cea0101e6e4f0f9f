/*
 * Holds a footer row's text view, looked up once when the holder is created.
 */
package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.tippingcanoe.hukd.R

class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val footerText: TextView = view.findViewById(R.id.item_footer_text)

}
