/*
 * Passes taps that hit no link on to the thread update's click listener, found under the view's
 * rich_content_object_holder tag.
 */
package app.richtext

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import app.adapters.ThreadUpdateListener
import com.tippingcanoe.hukd.R

object RichContentLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val result = super.onTouchEvent(widget, buffer, event)
        // A touch that a link has handled stops here, so the item click never fires on top of a
        // link.
        if (result) return result

        val action = event.action

        val tag = widget.getTag(R.id.rich_content_object_holder)

        // Touches that hit no link are passed on to the thread update's click handler.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) && tag is ContentObjectHolder) {
            // Non-clickable item views get no callback; when the view is clickable, down and up
            // each call it once.
            if (tag.threadUpdateViewHolderBase.itemView.isClickable) {
                val threadUpdateViewHolder = tag.threadUpdateViewHolderBase
                (tag.threadUpdateViewHolderOnClickListener as ThreadUpdateListener).onThreadUpdateClicked(threadUpdateViewHolder)
            }
        }

        return result
    }
}
