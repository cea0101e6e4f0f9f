/*
 * A list divider decoration that draws between rows, except when the upper row is the
 * recent-activities tooltip or the lower row is the footer.
 */
package app.ui.viewholder

import androidx.appcompat.view.ContextThemeWrapper
import com.tippingcanoe.hukd.R
import prisalor.DrawerListDivider

class UserActionListItemDecoration(val context: ContextThemeWrapper) : DrawerListDivider(context, hasDivider = false) {

    override fun shouldDrawDivider(previousViewType: Int, nextViewType: Int): Boolean {
        return previousViewType != R.id.adapter_delegate_view_type_recent_activities_tooltip
                && nextViewType != R.id.adapter_delegate_view_type_footer
    }

    /**
     * Equality and hash depend only on the context, so two decorations built with the same context
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserActionListItemDecoration) return false
        if (context != other.context) return false
        return true
    }

    override fun hashCode(): Int = context.hashCode()

    override fun toString(): String = "UserActionListItemDecoration(context=${context})"
}
