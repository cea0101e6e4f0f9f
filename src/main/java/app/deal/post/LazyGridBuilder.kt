/*
 * Given the grid scope p1, this builder adds a header interval of size 1 and then one interval
 * covering every entry of items. The header composes GridHeaderContent with reverseLayout and
 * showPlaceholders, spanned by HeaderSpan. The item interval uses ListLambda with 5 and 6 over
 * items, and composes GridItemContent for each index with items passed twice, plus onItemMoved,
 * dragDropState and scope.
 */
package app.deal.post

import app.common.bottomsheet.DragAndDropState
import app.common.bottomsheet.ListLambda
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.ImmutableList

class LazyGridBuilder(
    @JvmField val items: i0.q_2,
    @JvmField val reverseLayout: Boolean,
    @JvmField val showPlaceholders: Boolean,
    @JvmField val onItemMoved: Function1<*, *>,
    @JvmField val dragDropState: DragAndDropState,
    @JvmField val scope: ImmutableList<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val gridScope = p1 as H.i
        val headerSpan = HeaderSpan.instance
        val reverseLayout = this.reverseLayout
        val showPlaceholders = this.showPlaceholders
        val header = GridHeaderContent(reverseLayout, showPlaceholders)
        val headerContent = f0.b_2(770201452, true, header)
        val span = H.h_2(0, headerSpan)
        val contentType = A0.L_2(null, 21)
        val itemContent = D2.b_2(headerContent, 1)
        val wrappedContent = f0.b_2(-34608120, true, itemContent)
        val headerInterval = H.f_2(null, span, contentType, wrappedContent)
        val intervals = gridScope.b
        intervals.c(1, headerInterval)
        // gridScope.c is set to true right after the header interval is added.
        gridScope.c = true
        val items = this.items
        val count = items.size
        val lambda = ListLambda(5, items)
        val lambda2 = ListLambda(6, items)
        val scope = this.scope
        val onItemMoved = this.onItemMoved
        val dragDropState = this.dragDropState
        // onItemMoved is handed to GridItemContent as its onItemClick, so the remove buttons call
        // it with the cell index.
        val content = GridItemContent(items, items, onItemMoved, dragDropState, scope)
        val compose = f0.b_2(1229287273, true, content)
        val itemSpan = H.g_2.b
        // The item count is items.size read at the moment this builder runs.
        intervals.c(count, H.f_2(lambda, itemSpan, lambda2, compose))
        return Unit
    }
}
