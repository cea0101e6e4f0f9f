package app.thread3

import X.o_2

object EmptyComposable : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changed: Int) {
        // Draws nothing. It only tells the composer to skip when nothing has changed.
        if ((changed and 11) == 2 && composer.B()) {
            composer.P()
        }
    }
}
