/*
 * Draws nothing. It only skips to the group's end when (changed and 11) equals 2 and the composer
 * is skipping.
 */
package app.thread3

import androidx.compose.runtime.Composer

object EmptyComposable : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
