package lorlaza.picker

/** What the gallery step's fragment does for the picture picker (BelraRoFormFragment.handleEffect). */
sealed interface MerchantFormEffect

/** Check the storage permission: with it, offer [takePhoto] / [pickFromGallery]; without it, ask for it. */
data class AddPictureEffect(val takePhoto: () -> Any, val pickFromGallery: () -> Any) : MerchantFormEffect

/** Show the sheet that offers the camera or the gallery. */
data class AddPictureEffect2(val choosePhotoCallback: () -> Any, val chooseGalleryCallback: () -> Any) : MerchantFormEffect

/** Ask for the storage permission (the rationale first when the system says so). */
data object PermissionRequestEffect : MerchantFormEffect

/** Prompt for the storage permission. */
data object PermissionPromptEffect : MerchantFormEffect

/** Nothing to do. */
data object IdleEffect : MerchantFormEffect
