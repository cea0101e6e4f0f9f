/*
 * Shows the thread_image_download string through N2_2.b. When (changed and 81) equals 16 and
 * composer.B() returns true, only composer.P() runs instead.
 */
package app.thread3

import F.f0_2
import Q.N2_2
import com.tippingcanoe.hukd.R
import X.o_2

object DownloadMenuItem : Function3<f0_2, o_2, Int, Unit> {
    override fun invoke(hljs: f0_2, composer: o_2, changed: Int) {
        if ((changed and 81) == 16 && composer.B()) {
            composer.P()
        } else {
            N2_2.b(
                a.a_2.Y(R.string.thread_image_download, composer),
                null,
                0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0,
                131070,
            )
        }
    }
}
