package app.deal.poster

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

/** The first deal poster card (layout item_first_deal_poster_card): its title and subtitle. */
class DealPosterCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.first_deal_poster_card_title)
    val subtitleView: TextView = view.findViewById(R.id.first_deal_poster_card_subtitle)
}
