/*
 * Callback taking a Composer that re-invokes a Controller method with the stored target: kind 0
 * calls animateTo, and any other kind calls updateTarget.
 */
package app.core

import X.Composer
import X.ComposeUtils
import kotlin.jvm.internal.Lambda

class UpdateLambda(
    @JvmField val controller: Controller,
    @JvmField val target: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val kind = this.kind
        when (kind) {
            0 -> {
                // Sets bit 1 in the stored changed flags before converting them, and ignores the
                // flags argument.
                val updatedFlags = ComposeUtils.changedFlags(changed or 1)
                controller.animateTo(target, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = ComposeUtils.changedFlags(changed or 1)
                controller.updateTarget(target, composer, updatedFlags)
            }
        }
    }
}
