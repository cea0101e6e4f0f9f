/*
 * Looks up the image, icon, title and description views of an icon-and-title list banner once per
 * holder, so binding does not search the layout again.
 */
package app.listbanner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

internal class IconAndTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val image: ImageView = view.findViewById(R.id.list_banner_image)
    val icon: ImageView = view.findViewById(R.id.list_banner_icon)
    val title: TextView = view.findViewById(R.id.list_banner_title)
    val description: TextView = view.findViewById(R.id.list_banner_description)
}
