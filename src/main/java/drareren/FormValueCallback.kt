/*
 * A one-argument callback on BelraRoFormFragment whose behaviour depends on its index: 0 ignores
 * the value and marks both the view model's live state and the picker state as loaded, and any
 * other index hands the value to onPhotoTaken.
 */
package drareren

import app.comment.model.LoadedUserState

class FormValueCallback(
    private val fragment: BelraRoFormFragment,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val liveState = fragment.viewModel.liveState
                liveState.value = LoadedUserState
                fragment.addPictureMethodViewModel.pickerState.value = LoadedUserState

            }

            else -> {

                // Fails unless the value is a non-null String.
                fragment.addPictureMethodViewModel.onPhotoTaken(value as String)
            }
        }
    }
}
