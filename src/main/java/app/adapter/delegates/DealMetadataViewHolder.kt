package app.adapter.delegates

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tippingcanoe.hukd.R

class DealMetadataViewHolder(view: View) : ThreadViewHolder(view) {

    val groupCountContainer: View = view.findViewById(R.id.thread_group_count_container)
    val groupCount: TextView = view.findViewById(R.id.thread_group_count)

    val moneyMessage: TextView = view.findViewById(R.id.money_message)

    val aboutUsButton: Button = view.findViewById(R.id.money_message_about_us)
    val faqButton: Button = view.findViewById(R.id.money_message_faq)
}
