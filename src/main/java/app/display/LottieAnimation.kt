package app.display

import app.model.ImageModel
import app.model.ImageTransformation

/**
 * A Lottie animation.
 *
 * @property resId The resource of the animation.
 * @property shouldRepeat If the animation should be repeated.
 * @property repeatRange The range of frames to play once or to repeat.
 * @property startsFromBeginning If animation should start from frame 0 after it's added to the view.
 * @property transformation Transformations to apply to the Bitmap.
 */
data class LottieAnimation(
    val resId: Int,
    val shouldRepeat: Boolean = true,
    val repeatRange: IntRange?,
    val startsFromBeginning: Boolean = true,
    override val transformation: ImageTransformation? = null
) : ImageModel()
