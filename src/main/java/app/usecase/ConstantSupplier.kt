/*
 * Zero-argument functions that return a fixed value chosen by kind: kinds 0 and 2 return null,
 * kind 1 returns AnonymousUser, and any other kind returns a Success wrapping an empty action list
 * with no tracking pixel.
 */
package app.usecase

import app.model.AnonymousUser
import app.paging2.Success
import app.network.api.UserActionListAndTrackingPixel

private class ConstantSupplier private constructor(private val kind: Int) : () -> (Any?) {
    companion object {
        val nullSupplier = ConstantSupplier(0)
        val noneSupplier = ConstantSupplier(1)
        val anonymousSupplier = ConstantSupplier(2)
        val fallbackSupplier = ConstantSupplier(3)
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            1 -> AnonymousUser
            2 -> null
            else -> Success(UserActionListAndTrackingPixel(emptyList(), null))
        }
    }
}
