/*
 * Holds the views of a gap row, each found by id once when the holder is created, so binding and
 * click code can reach them without further lookups.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class GapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The two containers are typed as plain View, so the layout may use any view class for them.
     */
    val gapTopContainer: View = itemView.findViewById(R.id.gap_top_container)
    val gapTopImage: ImageView = itemView.findViewById(R.id.gap_top_image)
    val gapTopText: TextView = itemView.findViewById(R.id.gap_top_text)
    val gapText: TextView = itemView.findViewById(R.id.gap_text)
    val gapBottomText: TextView = itemView.findViewById(R.id.gap_bottom_text)
    val gapBottomImage: ImageView = itemView.findViewById(R.id.gap_bottom_image)
    val gapBottomContainer: View = itemView.findViewById(R.id.gap_bottom_container)
}
