/*
 * Looks up the foreground and background images and the hide control of a regular list banner
 * once, when the holder is created.
 */
package app.listbanner

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

internal class RegularViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val foreground: ImageView = view.findViewById(R.id.list_banner_foreground)
    val background: ImageView = view.findViewById(R.id.list_banner_background)
    val hideButton: View = view.findViewById(R.id.list_banner_hide)
}
