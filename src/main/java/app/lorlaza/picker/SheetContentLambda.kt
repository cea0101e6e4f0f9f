package app.lorlaza.picker

import callbacks.SheetAction
import composable.ComposableLambdaFactory
import composition.Composer
import destination.DestinationFieldTypeParser
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import layout.LayoutComposables

/**
 * Arity selects the content: 0 renders the sheet body with two SheetAction callbacks, any other
 * value wraps arity 0 in a container.
 */
class SheetContentLambda(val owner: AddPictureBottomSheet, val arity: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        when (arity) {
            0 -> {
                // Masking changed with 0xb and getting 2 means the inputs are unchanged, so this
                // group may be skipped when the composer allows it.
                if ((changed and 0xb) != 2 || !composer.canSkip()) {
                    DestinationFieldTypeParser.render(SheetAction(owner, 1, 1), SheetAction(owner, 2, 1), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0xb) != 2 || !composer.canSkip()) {
                    LayoutComposables.container(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        ComposableLambdaFactory.create(composer, 905140917, SheetContentLambda(owner, 0)),
                        composer,
                        1572864,
                        63
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
