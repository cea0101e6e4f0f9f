package app.ui.support

import com.airbnb.lottie.LottieDrawable

/** Plays only the frames in [range], both ends included. */
fun LottieDrawable.setFrameRange(range: IntRange) {
    setMinAndMaxFrame(range.first, range.last)
}
