package drareren

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The post form's pager container (fragment_post_deal_pager): PageFragmentLoader adds each step's page over the one
 * before (its back stack), and the pages' views have no background of their own. Each page gets the window's
 * background, so only the topmost step is seen, and takes the taps its controls leave, so none reaches a step below
 * (a touch listener: the page itself becomes no clickable or focusable view).
 */
class StepPagesLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child.background == null) {
            child.background = context.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground)).run {
                getDrawable(0).also { recycle() }
            }
        }
        child.setOnTouchListener { _, _ -> true }
    }
}
