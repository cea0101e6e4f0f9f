package app.ui3

import androidx.compose.runtime.Composer

/**
 * Skips only when changed masked with 11 equals 2 and the composer allows skipping.
 */
class ComposableSkipLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to emit; only skips the group when nothing changed.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
