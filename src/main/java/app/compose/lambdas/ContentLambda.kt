/*
 * Stores every argument of one ThreadUtils.ShowListState call so the composition can run it again;
 * invoke replays the stored values unchanged except the two changed-flag words, which go through
 * updateChangedFlags first.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import display.model.FieldState
import app.form.ComposeDelegate
import app.thread.util.ThreadUtils
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.updateChangedFlags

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
     * The id parameter is ignored; only the composer supplied for this run is forwarded.
     */
    override fun invoke(composer: Composer, id: Int) {
        // Setting bit 0 marks the call as forced, so ShowListState recomposes instead of skipping;
        // a stored 4, for example, becomes 5 before normalising.
        val v0 = updateChangedFlags(handler or 1)
        val v1 = updateChangedFlags(handlerState)
        ThreadUtils.ShowListState(sheetState, modifier, dismissible, shape, flags, interactionSource, onDismiss, onExpand, onCollapse, beginTransition, performAction, isActive, composer, v0, v1, changedValue)
    }
}
