package app.image

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.display.ColorFilter
import app.display.ImageLayer
import app.display.ImageResource
import app.display.ImageUrl
import app.display.LottieAnimation
import app.model.ImageModel
import coil.dispose
import coil.load
import colors.resolveColor
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Shows the app's image models in image views: a URL is fetched through [coilLoader] (with its
 * placeholder while it loads), a drawable resource or a layer list is set at once, a Lottie
 * animation plays in a [LottieAnimationView]. A null image clears the view.
 */
class ImageLoader(private val coilLoader: coil.ImageLoader) {

    fun load(imageView: ImageView, image: ImageModel?) {
        // A request still running for a recycled view would otherwise land on the new row.
        imageView.dispose()
        imageView.clearColorFilter()
        val context = imageView.context
        when (image) {
            null -> imageView.setImageDrawable(null)
            is ImageUrl -> imageView.load(image.url, coilLoader) {
                val placeholder = image.placeholder
                if (placeholder != null) {
                    val drawable = ContextCompat.getDrawable(context, placeholder)?.mutate()
                    val placeholderColor = image.placeholderColor
                    if (drawable != null && placeholderColor != null) drawable.setTint(context.resolveColor(placeholderColor))
                    placeholder(drawable)
                    error(drawable)
                }
            }
            is ImageResource -> {
                imageView.setImageResource(image.resId)
                val tint = image.tint
                if (tint != null) imageView.setColorFilter(context.resolveColor(tint))
            }
            is ImageLayer -> {
                val layers = image.resIdList.mapNotNull { ContextCompat.getDrawable(context, it) }
                val drawable = LayerDrawable(layers.toTypedArray<Drawable>())
                val tint = image.tint
                if (tint != null) drawable.setTint(context.resolveColor(tint))
                imageView.setImageDrawable(drawable)
            }
            is LottieAnimation -> {
                val animationView = imageView as LottieAnimationView
                animationView.setAnimation(image.resId)
                animationView.repeatCount = if (image.shouldRepeat) LottieDrawable.INFINITE else 0
                val range = image.repeatRange
                if (range != null) animationView.setMinAndMaxFrame(range.first, range.last)
                if (image.startsFromBeginning) animationView.frame = 0
                animationView.playAnimation()
            }
        }
        val transformation = image?.transformation
        if (transformation is ColorFilter) imageView.setColorFilter(context.resolveColor(transformation.color))
    }
}
