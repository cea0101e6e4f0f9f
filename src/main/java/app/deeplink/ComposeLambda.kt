/*
 * A composable function object taking a Composer and a change mask: when `which` is 0 it draws
 * LoadingIndicator, and any other value draws DeepLinkComposables.content inside AppTheme. Both
 * branches skip drawing when nothing changed.
 */
package app.deeplink

import androidx.compose.runtime.Composer
import app.ui.loading.LoadingIndicator
import app.ui.theme.AppTheme
import kotlin.jvm.internal.Lambda

// `which` selects the content this instance renders.
internal class ComposeLambda(arity: Int, private val which: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (which) {
            0 -> {
                // The body is skipped only when the masked change bits equal 2 and the composer is
                // skipping. For example, changed 2 gives 2 and 11 = 2, so it skips; changed 3
                // gives 3, so it draws.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    LoadingIndicator(null, composer, 0, 1)
                }
            }
            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppTheme(null, false, false, false, false, false, DeepLinkComposables.content, composer, 1572864, 63)
                }
            }
        }
    }

    /**
     * Two shared instances, each with arity 2 to match the composer and changed parameters.
     */
    companion object {
        @JvmField
        val loadingIndicator = ComposeLambda(2, 0)

        @JvmField
        val themedContent = ComposeLambda(2, 1)
    }
}
