package app.image

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.display.ColorFilter
import app.display.ImageLayer
import app.display.ImageResource
import app.display.ImageUrl
import app.display.LottieAnimation
import app.display.NicknameUseCase
import app.display.TextModel
import app.compose.widgets.ComposeSupport
import app.model.ImageModel
import coil.dispose
import coil.load
import coil.request.ImageRequest
import colors.resolveColor
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Shows the app's image models in image views: a URL is fetched through [coilLoader] (with its
 * placeholder while it loads), a drawable resource or a layer list is set at once, a Lottie
 * animation plays in a [LottieAnimationView]. A null image clears the view. Texts get their icons
 * the same way, as compound drawables.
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
            is ImageLayer -> imageView.setImageDrawable(layers(image, imageView))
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

    /** Shows [text] in [textView]: the text resolved, in its colour, with its icon at the start. */
    fun bindText(textView: TextView, text: TextModel?) {
        val context = textView.context
        textView.text = text?.let { ComposeSupport.resolveTextWithContext(it.text, context) }
        if (text != null) textView.setTextColor(context.resolveColor(text.textColor))
        setTextIcons(textView, startIcon = text?.textIcon)
    }

    /** Puts [startIcon] and [endIcon] beside the text of [textView]; a null icon leaves that side empty. */
    fun setTextIcons(textView: TextView, startIcon: ImageModel? = null, endIcon: ImageModel? = null) {
        textView.setCompoundDrawablesRelative(null, null, null, null)
        if (startIcon != null) loadIcon(textView, startIcon, atStart = true)
        if (endIcon != null) loadIcon(textView, endIcon, atStart = false)
    }

    private fun loadIcon(textView: TextView, icon: ImageModel, atStart: Boolean) {
        val context = textView.context
        // An icon without a size of its own (a dimension resource) is as tall as a line of the text.
        val size = (icon as? NicknameUseCase)?.size?.let { context.resources.getDimensionPixelSize(it) }
            ?: textView.lineHeight
        val show = { drawable: Drawable? ->
            drawable?.setBounds(0, 0, size, size)
            val current = textView.compoundDrawablesRelative
            if (atStart) {
                textView.setCompoundDrawablesRelative(drawable, current[1], current[2], current[3])
            } else {
                textView.setCompoundDrawablesRelative(current[0], current[1], drawable, current[3])
            }
        }
        when (icon) {
            is ImageUrl -> coilLoader.enqueue(ImageRequest.Builder(context).data(icon.url).target { show(it) }.build())
            is ImageResource -> show(ContextCompat.getDrawable(context, icon.resId)?.mutate()?.also { drawable ->
                icon.tint?.let { drawable.setTint(context.resolveColor(it)) }
            })
            is ImageLayer -> show(layers(icon, textView))
            else -> show(null)
        }
    }

    private fun layers(image: ImageLayer, view: android.view.View): Drawable {
        val context = view.context
        val layers = image.resIdList.mapNotNull { ContextCompat.getDrawable(context, it) }
        val drawable = LayerDrawable(layers.toTypedArray<Drawable>())
        val tint = image.tint
        if (tint != null) drawable.setTint(context.resolveColor(tint))
        return drawable
    }
}
