package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.drawables.DrawableUtils
import app.image.ImageOptions
import app.transform.ImageTransform
import com.pelnono.presentation.mssu.model.ScreenData
import com.tippingcanoe.hukd.R

/**
 * @param T The type of the screen data object
 */
internal abstract class ImageScreenFragment<T : ScreenData> : ScreenFragment<T>() {
    abstract val layoutRes: Int

    /**
     * Called during view setup with whatever screen data the fragment holds, which may be null.
     */
    abstract fun getImageUrl(screenData: ScreenData?): String

    abstract fun getTitle(screenData: ScreenData?): String

    abstract fun getImageTransform(): ImageTransform

    override fun setLoadingState(loading: Boolean) {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutRes, container, false)
    }

    /**
     * Sets the title, then loads the image with the user placeholder shown while loading, on error
     * and when no image is given.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.fragment_mssu_text_title).text =
            getTitle(this.screenData)

        val imageView = view.findViewById<ImageView>(R.id.fragment_mssu_image)
        val circularImageUrl = this.getImageUrl(this.screenData)

        val imageLoader: e3.m_2 = e3.a_2.a(imageView.context)
        val request = p3.i(imageView.context)
        request.c = circularImageUrl
        request.g(imageView)
        // The returned transform is not used; the request's transformation comes from
        // DrawableUtils instead.
        this.getImageTransform()
        request.m = ImageOptions.listOf(DrawableUtils.createTransformation(requireContext()))
        request.d(R.drawable.placeholder_user_circle)
        request.b(R.drawable.placeholder_user_circle)
        request.c(R.drawable.placeholder_user_circle)
        // The request is only handed to the loader after the target view, URL, transformation and
        // placeholders are all set on it.
        imageLoader.b(request.a())
    }
}
