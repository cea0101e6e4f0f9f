/*
 * Once a Lottie composition has loaded, sets it on the drawable, loops it over a fixed frame
 * range, shows the drawable in the image view and starts playback.
 */
package app.ui.widgets

import android.widget.ImageView
import app.ui.support.setFrameRange
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener

class LottieLoadedListener(
    private val lottieDrawable: LottieDrawable,
    private val imageView: ImageView
) : LottieListener<LottieComposition> {

    private val onLoaded: (() -> Unit)? = null

    override fun onResult(composition: LottieComposition) {
        // A repeat count of -1 makes the animation loop without end.
        lottieDrawable.setRepeatCount(-1)
        lottieDrawable.repeatMode = 1
        lottieDrawable.setComposition(composition)
        lottieDrawable.setFrameRange(59..179)
        // The drawable is attached to the image view before playAnimation, so playback starts on
        // the drawable that is on screen.
        imageView.setImageDrawable(lottieDrawable)
        lottieDrawable.playAnimation()
        onLoaded?.invoke()
    }
}
