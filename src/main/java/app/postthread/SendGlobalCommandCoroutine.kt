/*
 * Callback that posts any given global command type to the view model's state as a Global.
 */
package app.postthread

import app.common.navigation.GlobalCommandType

@JvmInline
internal value class SendGlobalCommandCoroutine(
    private val viewModel: PostThreadBottomSheetViewModel
) : (GlobalCommandType) -> Unit {
    override fun invoke(globalCommandType: GlobalCommandType) {
        viewModel.mutableState.value = Global(globalCommandType)
    }
}
