/*
 * Forwards the captured pager arguments to renderImagePager with the given composer, along with
 * the captured changed. flags goes through p_2.V with its lowest bit set; for example, flags 4
 * becomes 5.
 */
package app.thread3

import J.D_2
import X.o_2
import X.p_2
import app.gallery.renderImagePager

class ThreadContentLambda(
    private val repository: k0.l,
    private val images: List<Any?>,
    private val loader: D_2,
    private val index: Int,
    private val width: Int,
    private val height: Int,
    private val onAction: () -> Unit,
    private val flags: Int,
    private val changed: Int,
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changedValue: Int) {
        renderImagePager(
            repository,
            images,
            loader,
            index,
            width,
            height,
            onAction,
            composer,
            p_2.V(flags or 1),
            changed,
        )
    }
}
