package drareren

import lorlaza.picker.AddPictureEffect

/**
 * The storage permission's two routes for an AddPictureEffect (BelraRoFormFragment.handleEffect): kind 0
 * (granted) offers the camera or the gallery, any other kind (missing) asks for the permission.
 */
class PermissionAction(
    private val fragment: BelraRoFormFragment,
    private val event: AddPictureEffect,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.addPictureMethodViewModel
        when (kind) {
            0 -> viewModel.fetch(event.takePhoto, event.pickFromGallery)
            else -> viewModel.requestPermission()
        }
    }
}
