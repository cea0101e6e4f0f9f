package app.screen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R

class PepperGenericActionViewHolder(view: View) : TextImageViewHolder(view) {

    override val imageView: ImageView = view.findViewById(R.id.pepper_action_generic_image)
    /**
     * The getter defers to dateView, which is assigned after this line; a stored field would
     * capture null.
     */
    override val titleView: TextView get() = dateView
    val dateView: TextView = view.findViewById(R.id.pepper_action_generic_date)
    val contentView: TextView = view.findViewById(R.id.pepper_action_generic_content)
}
