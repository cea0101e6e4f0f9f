package app.ui.holder

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

/**
 * The parts every thread card shows (header, validity, date, title, poster, comment count), bound
 * from a StrippedThreadDisplayModel by app.ui.support.bindThreadItem.
 */
class ThreadCardBinding(view: View) {
    /** The header row: its label, its text button (the action the header offers) and its icon button (more). */
    val snapshot = HeaderBinding(view)
    val validity: TextView = view.findViewById(R.id.thread_card_validity)
    val date: TextView = view.findViewById(R.id.thread_card_date)
    val title: TextView = view.findViewById(R.id.thread_card_title)
    val avatar: ImageView = view.findViewById(R.id.thread_card_user_avatar)
    val username: TextView = view.findViewById(R.id.thread_card_username)
    val userTypeBackground: View = view.findViewById(R.id.thread_card_user_type_background)
    /** The comment count button. */
    val actionButton: Button = view.findViewById(R.id.thread_card_comment_count)
    val trackingPixel: ImageView = view.findViewById(R.id.thread_card_tracking_pixel)

    class HeaderBinding(view: View) {
        val container: View = view.findViewById(R.id.thread_card_header)
        val label: TextView = view.findViewById(R.id.thread_card_header_label)
        val shareButton: Button = view.findViewById(R.id.thread_card_header_button)
        val moreButton: ImageButton = view.findViewById(R.id.thread_card_header_icon_button)
    }
}

/** A deal card of the thread lists (layout item_deal_thread_card). */
class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ThreadCardBinding(view)
    val imageView: ImageView = view.findViewById(R.id.thread_card_image)
    val temperatureView: TextView = view.findViewById(R.id.thread_card_temperature)
    val negativeButton: ImageButton = view.findViewById(R.id.thread_card_vote_down)
    val positiveButton: ImageButton = view.findViewById(R.id.thread_card_vote_up)
    val iconView: ImageView = view.findViewById(R.id.thread_card_temperature_icon)
    val userAvatarView: ImageView = view.findViewById(R.id.thread_card_image_thumbnail)
    val dateView: TextView = view.findViewById(R.id.thread_card_merchant)
    val priceView: TextView = view.findViewById(R.id.thread_card_price)
    val discountView: TextView = view.findViewById(R.id.thread_card_next_best_price)
    val discountView2: TextView = view.findViewById(R.id.thread_card_discount)
    val shippingView: TextView = view.findViewById(R.id.thread_card_shipping_costs)
    /** The bookmark button. */
    val menu = Menu(view)
    /** The get-deal button. */
    val discussionButton: Button = view.findViewById(R.id.thread_card_get_deal)

    class Menu(view: View) {
        val button: ImageButton = view.findViewById(R.id.thread_card_bookmark)
    }
}
