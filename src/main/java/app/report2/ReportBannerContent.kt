/*
 * Banner body that switches between two animated blocks: the message built from
 * MessageVisibilityContent is driven by !visible and ReportFormSingletons.bannerContent by
 * visible, so their targets are always opposite.
 */
package app.report2

import kotlin.jvm.internal.Lambda
import app.core3.Identifiable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

class ReportBannerContent(
    val visible: Boolean,
    val padding: Float,
    val state: Identifiable,
    val primaryText: String,
    val secondaryText: String
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low bits of changed equal 2 and composer.skipping returns true, only composer.skipToGroupEnd()
        // runs and neither animated block is emitted.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val hidden = !visible
            // For example visible = true passes false here and true to the second call; the
            // MessageVisibilityContent lambda is wrapped by composableLambda under key
            // -1638245962.
            androidx.compose.animation.a_2.c(
                hidden, null, null, null, null,
                composableLambda(composer, -1638245962, true, MessageVisibilityContent(padding, state, primaryText, secondaryText)),
                composer, 196608, 30
            )
            val visibleContent = ReportFormSingletons.bannerContent
            androidx.compose.animation.a_2.c(visible, null, null, null, null, visibleContent, composer, 196608, 30)
        }
    }
}
