/*
 * Base for screens that show a title and one remote image. Subclasses supply the layout, and
 * derive the title and image URL from the screen data. onViewCreated sets the title, then loads
 * the URL into the image view through Coil's shared loader with a circle crop. The user-circle
 * placeholder covers loading, failure and a null URL.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import coil.transform.CircleCropTransformation
import coil.Coil
import app.image.ImageLoaderFactory
import com.pelnono.presentation.mssu.model.ScreenData
import com.tippingcanoe.hukd.R

/**
 * @param T The type of the screen data object
 */
internal abstract class ImageScreenFragment<T : ScreenData> : ScreenFragment<T>() {
    /**
     * The layout must contain fragment_mssu_text_title and fragment_mssu_image, which
     * onViewCreated looks up.
     */
    abstract val layoutRes: Int

    /**
     * May return null, in which case Coil shows the fallback drawable.
     */
    abstract fun getImageUrl(screenData: T?): String?

    abstract fun getTitle(screenData: T?): String?

    abstract fun getImageTransform(): ImageLoaderFactory

    /**
     * This screen has no controls to disable, so loading state has no effect.
     */
    override fun setLoadingState(loading: Boolean) {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.fragment_mssu_text_title).text =
            getTitle(this.screenData)

        val imageView = view.findViewById<ImageView>(R.id.fragment_mssu_image)
        val circularImageUrl = this.getImageUrl(this.screenData)

        val imageLoader: coil.ImageLoader = Coil.imageLoader(imageView.context)
        val request = coil.request.ImageRequest.Builder(imageView.context)
        request.data(circularImageUrl)
        request.target(imageView)
        // The returned transform is not used; the request's transformation comes from
        // a circle crop instead.
        this.getImageTransform()
        request.transformations(CircleCropTransformation())
        request.placeholder(R.drawable.placeholder_user_circle)
        request.error(R.drawable.placeholder_user_circle)
        request.fallback(R.drawable.placeholder_user_circle)
        // enqueue returns at once, and the image is set asynchronously when the load completes.
        imageLoader.enqueue(request.build())
    }
}
