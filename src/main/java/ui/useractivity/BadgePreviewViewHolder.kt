/*
 * Caches the image, title and description views of a badge preview item so binding code reads them
 * without repeated lookups.
 */
package ui.useractivity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class BadgePreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val badgeImage: ImageView = view.findViewById(R.id.pepper_activity_badge_preview_image)
    val titleView: TextView = view.findViewById(R.id.pepper_activity_badge_preview_title)
    val descriptionView: TextView = view.findViewById(R.id.pepper_activity_badge_preview_description)
}
