/*
 * Body of the message block in the report banner: one Text, laid out with a modifier built from
 * padding, whose string is picked by the runtime type of state and passed through N0.u_2.i before
 * display.
 */
package app.report2

import kotlin.jvm.internal.Lambda
import app.core3.Cacheable
import app.core3.Expirable
import app.core3.Identifiable
import androidx.compose.runtime.Composer
import androidx.compose.material.Text
import androidx.compose.ui.Modifier

class MessageVisibilityContent(
    val padding: Float,
    val state: Identifiable,
    val primaryText: String,
    val secondaryText: String
) : Lambda<Unit>(3), Function3<z.f_2, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: z.f_2, composer: Composer, changed: Int) {
        val modifier = androidx.compose.foundation.layout.a_2.h(Modifier, padding)
        // Expirable is tested first, so a state that is both shows primaryText, and a state that
        // is neither throws NoWhenBranchMatchedException.
        val text = when (state) {
            is Expirable -> primaryText
            is Cacheable -> secondaryText
            else -> throw NoWhenBranchMatchedException()
        }
        Text(
            N0.u_2.i(text, U0.e_2.a.a().d()), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 48, 0, 131068
        )
    }
}
