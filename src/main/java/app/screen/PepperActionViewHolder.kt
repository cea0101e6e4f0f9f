/*
 * View holder for a Pepper action row that looks up its image, date, username, caption and
 * thread-title views. It gives the base holder the image view, and the date view as its title
 * view.
 */
package app.screen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R

class PepperActionViewHolder(view: View) : TextImageViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.pepper_action_image)

    override fun getImageView(): ImageView = imageView
    /**
     * dateView is declared after this getter, so the getter yields it only once construction has
     * finished.
     */
    override fun getTitleView(): TextView = dateView

    val dateView: TextView = view.findViewById(R.id.pepper_action_date)
    val usernameView: TextView = view.findViewById(R.id.pepper_action_username)
    val captionView: TextView = view.findViewById(R.id.pepper_action_caption)
    val threadTitleView: TextView = view.findViewById(R.id.pepper_action_thread_title)
}
