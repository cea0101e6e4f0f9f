package drawable

import android.graphics.drawable.Drawable
import android.widget.TextView
import coil.target.Target
import java.lang.ref.WeakReference

/**
 * An image request's target that shows the drawable at one side of a TextView (the user-type icon
 * next to a username). The view is held weakly, so a pending load does not keep it alive. A START
 * position fills the start slot and END the end slot; the other slots, or all of them for a null
 * drawable, are cleared.
 */
class CompoundDrawableTarget(textView: TextView, private val position: DrawablePosition) : Target {

    private val textView = WeakReference(textView)

    override fun onStart(placeholder: Drawable?) = applyCompoundDrawable(placeholder)

    override fun onError(error: Drawable?) = applyCompoundDrawable(error)

    override fun onSuccess(result: Drawable) = applyCompoundDrawable(result)

    private fun applyCompoundDrawable(drawable: Drawable?) {
        val view = textView.get() ?: return
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable?.takeIf { position == DrawablePosition.START },
            null,
            drawable?.takeIf { position == DrawablePosition.END },
            null
        )
    }
}
