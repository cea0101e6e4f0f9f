/*
 * Two content lambdas, each drawing one icon with a null first argument: DealStartDateIcon or
 * ExpirationDateIcon.
 */
package ui.compose

import androidx.compose.runtime.Composer
import app.gallery.DealStartDateIcon
import app.gallery.ExpirationDateIcon

val defaultLambda = object : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The group is skipped only when p2 masked with 0xB equals 0x2 and the composer reports
        // skipping.
        if (p2 and 0xB != 0x2 || !p1!!.skipping) {
            DealStartDateIcon(null, p1, 0b000, 0b001)
        } else {
            p1.skipToGroupEnd()
        }
    }
}

val alternateLambda = object : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        if (p2 and 0xB != 0x2 || !p1!!.skipping) {
            ExpirationDateIcon(null, p1, 0b000, 0b001)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
