/*
 * Holds the refresh-link row's Compose refresh button and its two text views, found once at
 * construction. Construction throws if any id is missing from the layout.
 */
package app.banner2

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class ReferralOfferRefreshLinkViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val refreshButton: ComposeView = view.findViewById(R.id.refresh_button)
    val refreshTextView: TextView = view.findViewById(R.id.refresh_textview)
    val notWorkingTextView: TextView = view.findViewById(R.id.not_working_textview)
}
