/*
 * On a Navigate action, copies the form's current image uris into the user-data view model and
 * resets the picker state to loaded; every other ViewAction is ignored.
 */
package drareren

import actions2.Navigate
import actions2.ViewAction
import app.comment.model.LoadedUserState

class SubmitEventCollector(
    private val fragment: BelraRoFormFragment,
) : suspend (ViewAction) -> Unit {
    override suspend fun invoke(event: ViewAction) {
        if (event is Navigate) {
            // The uris are read at the moment of navigation, so later changes to the form's images
            // are not saved here.
            fragment.drareRenUserDataViewModel.saveImages(fragment.belraRoFormViewModel.getImageUris())
            fragment.addPictureMethodViewModel.pickerState.value = LoadedUserState
        }

    }
}
