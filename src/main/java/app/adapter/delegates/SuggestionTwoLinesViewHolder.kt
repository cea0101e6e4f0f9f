/*
 * Looks up the two text lines and the image of a two-line suggestion card once, when the holder is
 * created, so binding does not search the view tree again.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

internal class SuggestionTwoLinesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val line1: TextView = itemView.findViewById(R.id.suggestion_two_lines_and_an_image_line_1)
    val line2: TextView = itemView.findViewById(R.id.suggestion_two_lines_and_an_image_line_2)
    val image: ImageView = itemView.findViewById(R.id.suggestion_two_lines_and_an_image_image)
}
