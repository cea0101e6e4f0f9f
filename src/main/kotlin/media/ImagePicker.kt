package media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.follow.FollowCallbacks
import app.ui.imageselect.ImageSelectionDialogFragment

/**
 * The picked-image state of a screen that lets the user choose a picture (the profile edition, the rich
 * editors): ImageSelectionDialogFragment (shown by [showOptions] as a child of [hostFragment]) starts the
 * camera (request 24673, into [cameraPicturePath]) or the gallery (20561); [handleActivityResult] keeps the
 * result as a file path ([imagePath]) or a content URI ([imageUri]) and hands it to the host's
 * FollowCallbacks (showMessage: a file path, openLink: a URI), which previews it. The state is read back
 * from the keys the rich editor saves it under (RichContentEditorDelegate.saveInstanceState).
 * [resultHost]: the call sites' ModeHolder(fragment) (R8 holder, mode 20: it only holds the fragment).
 */
class ImagePicker(val hostFragment: Fragment, savedState: Bundle?, val resultHost: Fragment) {

    @JvmField var imagePath: String? = null
    @JvmField var imageUri: Uri? = null
    @JvmField var imageUrl: String? = null
    @JvmField var cameraPicturePath: String? = null
    @JvmField var dialogItemChoice: Int = 0
    /** Emptied by the dialog's clear choice (another version's several picked images); nothing here reads it. */
    @JvmField var imageList: ArrayList<String?> = ArrayList()

    init {
        if (savedState != null) {
            imagePath = savedState.getString("state:picker_delegate_image_path")
            imageUri = BundleCompat.getParcelable(savedState, "state:picker_delegate_image_uri", Uri::class.java)
            imageUrl = savedState.getString("state:picker_delegate_image_url")
            dialogItemChoice = savedState.getInt("state:dialog_item_choice")
        }
    }

    fun hasImageUri(): Boolean = imageUri != null

    /** The image source choices of [itemsRes] (camera, album, clear, URL), over the host screen. */
    fun showOptions(itemsRes: Int) {
        dialogItemChoice = itemsRes
        val dialog = ImageSelectionDialogFragment()
        val args = Bundle(1)
        args.putInt("arg:dialog_item_choices", itemsRes)
        dialog.arguments = args
        dialog.show(hostFragment.childFragmentManager, "ImageSelectionDialogFragment")
    }

    /** The camera's or the gallery's answer; anything else (or a cancel) changes nothing. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val callbacks = resultHost as FollowCallbacks
        when (requestCode) {
            24673 -> {
                val path = cameraPicturePath ?: return
                imagePath = path
                imageUri = null
                callbacks.showMessage(path)
            }
            20561 -> {
                val uri = data?.data ?: return
                imageUri = uri
                imagePath = null
                callbacks.openLink(uri)
            }
        }
    }
}
