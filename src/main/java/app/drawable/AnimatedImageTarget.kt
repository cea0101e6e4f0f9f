/*
 * Shows drawables in an ImageView and keeps any Animatable one running or stopped to match the
 * owner's started state. Drawable callbacks swap the image and lifecycle events flip isPlaying.
 * Both paths end in updateAnimationState, which applies the flag to whatever drawable the view
 * holds.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import app.target.Target
import androidx.lifecycle.LifecycleOwner

class AnimatedImageTarget(
    val view: ImageView
) : Target, DefaultLifecycleObserver, DrawableCallback {

    /**
     * This starts false, so a drawable set before onStart stays stopped.
     */
    var isPlaying: Boolean = false

    override val currentDrawable: Drawable?
        get() = view.drawable

    override fun onCreate(owner: LifecycleOwner) = super.onCreate(owner)

    override fun onResume(owner: LifecycleOwner) = super.onResume(owner)

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    /**
     * Playback follows the lifecycle: this callback turns it on and onStop turns it off; onPause and onDestroy leave
     * the state alone.
     */
    override fun onStart(owner: LifecycleOwner) {
        isPlaying = true
        updateAnimationState()
    }

    override fun onStop(owner: LifecycleOwner) {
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

    /**
     * Stops the outgoing drawable first, because once it is replaced it can no longer be reached
     * through the view.
     */
    fun setDrawableAndUpdate(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimationState()
    }

    fun updateAnimationState() {
        // Null or non-animatable drawables are left untouched.
        val animatable = view.drawable as? Animatable ?: return
        if (isPlaying) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Targets that wrap the same ImageView are equal, and hashCode matches this by using the
        // view's hash.
        return this === other || other is AnimatedImageTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
