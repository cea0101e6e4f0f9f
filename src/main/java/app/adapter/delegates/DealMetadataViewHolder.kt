package app.adapter.delegates

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tippingcanoe.hukd.R.id as ViewIds

class DealMetadataViewHolder(view: View) : ThreadViewHolder(view) {

    val groupCountContainer: View = view.findViewById(ViewIds.thread_group_count_container)
    val groupCount: TextView = view.findViewById(ViewIds.thread_group_count)

    val moneyMessage: TextView = view.findViewById(ViewIds.money_message)

    val aboutUsButton: Button = view.findViewById(ViewIds.money_message_about_us)
    val faqButton: Button = view.findViewById(ViewIds.money_message_faq)
}
