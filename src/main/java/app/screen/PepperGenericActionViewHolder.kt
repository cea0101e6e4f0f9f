/*
 * View holder for a generic action row that gives the base holder its image view, and its date
 * view as the title view. It also exposes the content view for binding.
 */
package app.screen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R

class PepperGenericActionViewHolder(view: View) : TextImageViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.pepper_action_generic_image)

    override fun getImageView(): ImageView = imageView
    /**
     * dateView is initialised on the next line, so this getter yields it only after construction
     * completes.
     */
    override fun getTitleView(): TextView = dateView
    val dateView: TextView = view.findViewById(R.id.pepper_action_generic_date)
    val contentView: TextView = view.findViewById(R.id.pepper_action_generic_content)
}
