/*
 * Holds the poster text view, found once, which VoucherTicketDelegate fills through
 * ImageLoader.bindText.
 */
package app.banner2

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView

internal class PosterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val posterTextView: TextView = view.findViewById(R.id.poster_textview)
}
