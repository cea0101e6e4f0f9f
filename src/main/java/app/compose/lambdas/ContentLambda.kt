package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.compose.state.ComposeUtils
import display.model.FieldState
import app.form.ComposeDelegate
import app.thread.util.ThreadUtils
import kotlin.jvm.internal.Lambda

/**
 * Restartable lambda that calls [ThreadUtils.ShowListState] again with the stored arguments.
 */
class ContentLambda(
    val sheetState: FieldState,
    val modifier: Modifier,
    val dismissible: Boolean,
    val shape: ComposeDelegate,
    val flags: Int,
    val interactionSource: FocusRequester,
    val onDismiss: Function2<Composer, Int, Unit>?,
    val onExpand: Function2<Composer, Int, Unit>?,
    val onCollapse: Function1<String, Unit>,
    val beginTransition: Function1<String, Unit>,
    val performAction: Function0<Unit>,
    val isActive: Function0<Unit>,
    val handler: Int,
    val handlerState: Int,
    val changedValue: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Bit 1 is forced on in the first changed mask so the re-invoked call does not skip and
     * recomposes with the stored arguments.
     */
    override fun invoke(composer: Composer, id: Int) {
        val v0 = ComposeUtils.changed(handler or 1)
        val v1 = ComposeUtils.changed(handlerState)
        ThreadUtils.ShowListState(sheetState, modifier, dismissible, shape, flags, interactionSource, onDismiss, onExpand, onCollapse, beginTransition, performAction, isActive, composer, v0, v1, changedValue)
    }
}
