/*
 * Holds a stack of registered requests and, on bringIntoView, walks them oldest index first. Each
 * request with a rect asks its parent to show it; the parent is found by a local lookup under
 * Filter.key, falling back to defaultParent.
 */
package app.relocation

import app.presentation.loading.ColorValue

internal class BringIntoViewRequesterImpl {
    val requests = NodeStack(arrayOfNulls<BringIntoViewRequest>(16))

    suspend fun bringIntoView(rect: ColorValue?) {
        var i = 0
        val length = requests.size
        if (length > 0) {
            val content = requests.content
            do {
                val request = content[i] as BringIntoViewRequest
                val parent = request.lookupLocal(Filter.key) as CommentStatusParser? ?: request.defaultParent
                val localRect = request.rectOrNull()
                if (localRect != null) {
                    // The rect passed to bringIntoView wins; only when it is null does the lambda
                    // fall back to the request's own boundsRect.
                    parent.performBringIntoView(localRect) { rect ?: request.boundsRect() }
                }
                i++
            } while (i < length)
        }
    }
}
