package app.signup

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.presentation.mssu.model.ScreenData
import com.tippingcanoe.hukd.R

/**
 * Base for screens that show a title and a background image.
 */
abstract class ImageBackgroundFragment<T : ScreenData> : ScreenFragment<T>() {
    /**
     * @return Background drawable resource ID
     */
    abstract val backgroundRes: Int
    /**
     * Bound in onViewCreated; subclasses must not read it before the view has been created.
     */
    lateinit var titleView: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.titleView = view.findViewById<TextView>(R.id.fragment_mssu_text_title)
        // The image is set as the view's background rather than its content.
        view.findViewById<ImageView>(R.id.fragment_mssu_image)
            .setBackgroundResource(this.backgroundRes)
    }
}
