/*
 * Looks up a lorlaza message row's three views once and carries the analytics id from binding to
 * attach.
 */
package app.lorlaza.ui

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tippingcanoe.hukd.R

/**
 * Holder for a lorlaza message row: avatar, formatted date and text with clickable links.
 */
class LorlazaMessageViewHolder(view: View) : ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.item_lorlaza_message_image)
    val date: AppCompatTextView = view.findViewById(R.id.item_lorlaza_message_date)
    /**
     * Link movement is set once here, so every text bound later reacts to taps on its link spans.
     */
    val text: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.item_lorlaza_message_text)
        .apply { movementMethod = LinkMovementMethod.getInstance() }

    var analyticsId: String? = null
}
