package app.lorlaza.picker

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activityresult.StartCamera
import app.comment.model.CommentEvent
import app.comment.model.LoadedUserState
import app.comment.model.SnackbarValue
import app.display.ComposeSnackbar
import app.display.ResourceId
import app.flow2.CoroutineDispatcherProvider
import com.tippingcanoe.hukd.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lorlaza.picker.AddPictureEffect
import lorlaza.picker.AddPictureEffect2
import lorlaza.picker.IdleEffect
import lorlaza.picker.MerchantFormEffect
import lorlaza.picker.PermissionPromptEffect
import lorlaza.picker.PermissionRequestEffect

/**
 * How a picture is added to the gallery step (BelraRoFormFragment): the camera or the gallery, the storage
 * permission before either, and the picked images handed back to the form.
 */
class AddPictureMethodViewModel(
    private val context: Context,
    private val savedStateHandle: SavedStateHandle,
    val dispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {

    /** The effect the fragment handles next (BelraRoFormFragment.handleEffect); IdleEffect once it is consumed. */
    internal val effectState = MutableStateFlow<MerchantFormEffect>(IdleEffect)
    val submitEvents: StateFlow<MerchantFormEffect> = effectState

    /** The picker's message (the storage permission's rationale); LoadedUserState when there is none. */
    val pickerState = MutableStateFlow<CommentEvent>(LoadedUserState)

    /** What the camera or the gallery returned (HandleActivityResultCoroutine's callbacks). */
    val mediaEvents = MutableSharedFlow<PickerImageResult>()
    val imageResults: SharedFlow<PickerImageResult> = mediaEvents

    /** The images picked, for the form to add. */
    val pickerEvents = MutableSharedFlow<PickerImages>()
    val pickedImages: SharedFlow<PickerImages> = pickerEvents

    /** The file the camera writes the photo to; kept in the saved state, as the camera activity may outlive the process. */
    var cameraPath: String?
        get() = savedStateHandle.get<String>("state:camera_path")
        set(value) {
            savedStateHandle["state:camera_path"] = value
        }

    /** "Add a picture": checks the storage permission first (AddPictureEffect), then offers camera or gallery. */
    fun selectAddPictureMethod(takePhoto: () -> Any, pickFromGallery: () -> Any) {
        effectState.value = AddPictureEffect(takePhoto, pickFromGallery)
    }

    /** The permission is granted: shows the sheet that offers the camera or the gallery. */
    fun fetch(takePhoto: () -> Any, pickFromGallery: () -> Any) {
        effectState.value = AddPictureEffect2(takePhoto, pickFromGallery)
    }

    /** The permission is missing: asks for it (with its rationale first when the system says so). */
    fun requestPermission() {
        effectState.value = PermissionRequestEffect
    }

    /** Explains why the storage permission is needed, then prompts for it. */
    fun showPermissionRationale(permission: String) {
        pickerState.value = SnackbarValue(ComposeSnackbar(ResourceId(R.string.image_picker_permission_rationale)))
        effectState.value = PermissionPromptEffect
    }

    /** The fragment has handled [effect]: back to idle, unless a newer effect came in the meantime. */
    fun consumeEffect(effect: MerchantFormEffect) {
        effectState.compareAndSet(effect, IdleEffect)
    }

    /** Opens the system picker for one or more images; the result comes back under request code 20563. */
    fun openGallery(title: String, startForResult: (Intent, Int) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startForResult(Intent.createChooser(intent, title), 20563)
    }

    /**
     * Starts the camera on a new file in the app's pictures folder; the path is handed to [callbacks]'s
     * saveCameraPath first, the result comes back under request code 24673.
     */
    fun takePhoto(callbacks: StartCamera) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: return
        dir.mkdirs()
        val name = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File(dir, "$name.jpg")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        callbacks.saveCameraPath(file.absolutePath)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        callbacks.startAction(intent, 24673)
    }

    /** Keeps the path of the photo being taken, for the camera's result. */
    fun onPhotoTaken(path: String) {
        cameraPath = path
    }

    /** Hands a camera or gallery result to the form as picked images. */
    fun handleImageResult(result: PickerImageResult) {
        viewModelScope.launch(dispatcherProvider.main) {
            pickerEvents.emit(ImagePicked(result))
        }
    }
}
