/*
 * Zero-argument callbacks over the bottom-sheet view model: one posts a dismiss Global into its
 * mutable state for observers, the other calls reload(false).
 */
package app.postthread

import app.common.navigation.GlobalCommandType

@JvmInline
internal value class DismissBottomSheetAction(private val viewModel: PostThreadBottomSheetViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.value = Global(GlobalCommandType.DISMISS_BOTTOM_SHEET)
    }
}

/**
 * Reloads the content of the bottom sheet.
 */
@JvmInline
internal value class ReloadAction(private val viewModel: PostThreadBottomSheetViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reload(false)
    }
}
