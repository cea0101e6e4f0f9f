package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.k_2
import androidx.lifecycle.l
import app.target.Target
import androidx.lifecycle.LifecycleOwner

class AnimatedImageTarget(
    val view: ImageView
) : Target, l, DrawableCallback {

    var isPlaying: Boolean = false

    override val currentDrawable: Drawable?
        get() = view.drawable

    override fun c(owner: LifecycleOwner) = k_2.b(owner)

    override fun d(owner: LifecycleOwner) = k_2.a(owner)

    override fun f(owner: LifecycleOwner) = Unit

    override fun i(owner: LifecycleOwner) = Unit

    /**
     * Playback follows the lifecycle: this callback turns it on and h turns it off; f and i leave
     * the state alone.
     */
    override fun l(owner: LifecycleOwner) {
        isPlaying = true
        updateAnimationState()
    }

    override fun h(owner: LifecycleOwner) {
        isPlaying = false
        updateAnimationState()
    }

    override fun onDrawableReady(drawable: Drawable) {
        setDrawableAndUpdate(drawable)
    }

    override fun onDrawableFailed(drawable: Drawable?) {
        setDrawableAndUpdate(drawable)
    }

    override fun onDrawableCleared(drawable: Drawable?) {
        setDrawableAndUpdate(drawable)
    }

    fun setDrawableAndUpdate(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimationState()
    }

    fun updateAnimationState() {
        // Non-animated drawables and a cleared view are ignored; isPlaying is still kept for the
        // next drawable.
        val animatable = view.drawable as? Animatable ?: return
        if (isPlaying) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    /**
     * Two targets are equal when they wrap the same view, so a new target for a view matches any
     * earlier one.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is AnimatedImageTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
