/*
 * Lets a text view's links act as usual. Once a link has handled a finger lift, it tells the
 * holder stored under the view's rich_content_object_holder tag. The touch point is turned into a
 * text offset so the code can check that the tapped span is a PepperURLSpan. Only then does the
 * callback run with the holder's ThreadDescriptionDataHolder.
 */
package app.richtext

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import app.threaddetail.ThreadDescriptionDataHolder
import com.pelnono.apps.android.text.style.PepperURLSpan
import com.tippingcanoe.hukd.R

object DescriptionLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val result = super.onTouchEvent(widget, buffer, event)
        // Touches that hit no link return false here, so the callback only follows a tap a link
        // has handled.
        if (!result) return result

        val action = event.action
        val tag = widget.getTag(R.id.rich_content_object_holder)

        if (action == MotionEvent.ACTION_UP && tag is DescriptionContentObjectHolder) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // Removing padding and then adding scroll gives the point in layout space; for
            // example, x 120 with left padding 20 and scrollX 0 gives 100.
            val dx = x - widget.totalPaddingLeft
            val dy = y - widget.totalPaddingTop

            val scrollX = widget.scrollX + dx
            val scrollY = widget.scrollY + dy

            // Map the touch point to a character offset to find the spans under it.
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX.toFloat())

            // Using the same start and end returns every clickable span that covers that single
            // offset.
            val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)

            val descriptionViewHolder = tag.holder
            val view = descriptionViewHolder.itemView
            val threadDataHolder = view.tag

            // Only the first span counts, and only when it is a PepperURLSpan and the holder's
            // view tag is a ThreadDescriptionDataHolder.
            if ((links.firstOrNull() is PepperURLSpan) && threadDataHolder is ThreadDescriptionDataHolder) {
                tag.onLinkClickedListener.invoke(threadDataHolder)
            }
        }

        return result
    }
}
