/*
 * Holds the views of a user activity row for the delegate in mode 0 to bind.
 */
package ui.useractivity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class UserActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The inner delegate's layout is inflated into this container and attached to it.
     */
    val contentContainer: FrameLayout = view.findViewById(R.id.inner_content_container)
    /**
     * Receives the model's background color and clickable flags on each bind, while the click
     * listeners sit on itemView.
     */
    val itemRoot: View = view.findViewById(R.id.user_activity_item_root)
    val firstLine: TextView = view.findViewById(R.id.user_activity_first_line)
    val secondLine: TextView = view.findViewById(R.id.user_activity_second_line)
    val thirdLine: TextView = view.findViewById(R.id.user_activity_third_line)
    val topLeftIcon: ImageView = view.findViewById(R.id.user_activity_top_left_icon)
    val date: TextView = view.findViewById(R.id.user_activity_date)

    // set when the view holder is created; holds the inner delegate's view holder
    var innerViewHolder: RecyclerView.ViewHolder? = null
}
