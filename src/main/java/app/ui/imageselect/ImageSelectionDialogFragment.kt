/*
 * Shows a single-choice dialog of image sources and acts on the ImagePicker state shared with the
 * parent fragment. Depending on the tapped row, it starts a camera capture into a new file, opens
 * an image chooser, clears the selection, or opens a URL dialog or a login prompt. Dependencies
 * are injected in onAttach, and the picker state is read from the parent in onActivityCreated.
 * onCreateDialog builds the choices adapter, and onClick needs both. Results of started activities
 * go to the host fragment, not to this dialog.
 */
package app.ui.imageselect

import media.ImagePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.analytics.OcularSource
import com.pelnono.presentation.mssu.MssuActivity
import app.follow.FollowCallbacks
import app.adapters.GroupSpinnerAdapter
import app.home.AppInstanceInfoCache
import app.model.Authenticated
import app.tracking.EventTracker
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.snackbar.Snackbars
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import app.common.navigation.ThemeColors
import app.tracking.AnalyticsScreen
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ImageSelectionDialogFragment : AppCompatDialogFragment(),
    DialogInterface.OnClickListener,
    AnalyticsScreen {
    var choicesAdapter: GroupSpinnerAdapter? = null

    /**
     * onClick does nothing beyond dismissing while this is null.
     */
    var imageSelectionState: ImagePicker? = null

    @Inject
    var screenTracker: EventTracker? = null

    @Inject
    lateinit var authenticator: AppInstanceInfoCache

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent fragment must implement FollowCallbacks, or this cast throws.
        imageSelectionState = (parentFragment as FollowCallbacks).primaryAction
    }

    override fun onAttach(context: Context) {
        // Injects the fields marked @Inject before the superclass attach step runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // arguments must be set; when the key is absent, the default select_image_dialog_items
        // array supplies the rows.
        val res = arguments!!.getInt(
            "arg:dialog_item_choices",
            R.array.select_image_dialog_items,
        )

        choicesAdapter =
            GroupSpinnerAdapter(
                requireActivity().layoutInflater,
                res,
            )

        return AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.select_image_dialog_title)
            // A checked index of -1 means no row starts selected; taps come back to onClick below.
            setSingleChoiceItems(
                choicesAdapter,
                -1,
                this@ImageSelectionDialogFragment,
            )
        }.create()
    }

    override fun onClick(
        dialogInterface: DialogInterface,
        i: Int,
    ) {
        // Dismissing first closes the dialog even when an early return below fires.
        dialogInterface.dismiss()

        val state = imageSelectionState ?: return
        val choices: GroupSpinnerAdapter? = choicesAdapter ?: return

        // The adapter's id for the tapped row, not the position, is compared with the ACTION_
        // constants; an id matching none does nothing.
        val action = choices?.getItemId(i)

        val hostFragment: Any = state.hostFragment

        if (action == ACTION_CAMERA.toLong()) {
            val f = hostFragment as Fragment
            val activity = f.context!!
            val intent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(activity.packageManager) != null) {
                // Runs only when some app can handle the capture intent; the !! throws if
                // getExternalFilesDir returns null.
                val dir =
                    activity
                        .getExternalFilesDir(Environment.DIRECTORY_DCIM)!!
                        .absolutePath

                // Create the File where the photo should go
                val dir_file: File = File(dir)
                dir_file.mkdirs()
                var hString: String
                // Gives names such as IMG_<date>_140509.jpg for 14:05:09, so two captures in the
                // same second share one file.
                hString =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

                val cameraPictureFileName = "IMG_" + hString

                val mFile =
                    File(
                        dir_file,
                        cameraPictureFileName + ".jpg",
                    )

                Logger.log(
                    LogCategory.LEGACY_JAVA,
                    "ImageSelectionHelper",
                    "onStartCamera() cameraPictureFile.getAbsolutePath() = " + mFile.absolutePath,
                    null,
                )

                // The path is recorded in the shared picker state before the camera starts, even
                // if file creation below fails.
                state.cameraPicturePath = mFile.absolutePath

                // Deleting a same-named file lets createNewFile start from an empty file.
                if (mFile.exists()) {
                    mFile.delete()
                }

                try {
                    mFile.createNewFile()

                    // The authority is the package name plus ".fileprovider"; getUriForFile throws
                    // IllegalArgumentException if no matching provider is declared.
                    val photoURI =
                        FileProvider.getUriForFile(
                            activity,
                            activity.packageName + ".fileprovider",
                            mFile,
                        )

                    Logger.log(
                        LogCategory.LEGACY_JAVA,
                        "ImageSelectionHelper",
                        "onStartCamera() cameraPictureUri = " + photoURI.toString(),
                        null,
                    )

                    // EXTRA_OUTPUT asks the camera app to write the full image to this content
                    // URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // Started from the host fragment, so its onActivityResult receives this
                    // request code.
                    f.startActivityForResult(intent, 24673, Bundle())
                } catch (excep: IOException) {
                    // No intent is started on failure, and the path stored above remains.
                    Logger.log(
                        LogCategory.LEGACY_JAVA,
                        "ImageSelectionHelper",
                        "Could not create empty file in order to start camera",
                        null,
                    )
                }
            }
        } else if (action == ACTION_ALBUM.toLong()) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.action = Intent.ACTION_GET_CONTENT
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Limits the chooser to image MIME types from external media storage.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            val f = state.hostFragment as Fragment
            f.startActivityForResult(
                Intent.createChooser(intent, f.getString(R.string.image_picker_add_image)),
                20561,
                null,
            )
        } else if (action == ACTION_CLEAR.toLong()) {
            // Resets every picker field and sets a fresh empty list, then tells the host, which
            // must implement FollowCallbacks.
            state.imageUrl = null
            state.imageUri = null
            state.cameraPicturePath = null
            state.imageList = ArrayList<String?>()

            (state.hostFragment as FollowCallbacks).clearSelection()
        } else if (action == ACTION_ENTER_URL.toLong()) {
            val fragment = hostFragment as Fragment

            // Entering a URL needs an authenticated session; otherwise a login snackbar is shown.
            val isAuthed = authenticator.getAuthState() is Authenticated

            if (isAuthed) {
                ImageLinkDialog().show(
                    fragment.parentFragmentManager,
                    "ImageUrlDialogFragment",
                )
            } else {
                val hostActivity =
                    fragment.requireActivity() as FragmentActivity

                // The host fragment must implement OcularSource to supply the context passed to
                // the login launch.
                val context: OcularContext =
                    (fragment as OcularSource).ocularContext

                // The action color comes from colorSecondary under Theme_Pepper; tapping the
                // action launches MssuActivity.
                Snackbars.showSnackbar(
                    hostActivity,
                    0,
                    R.string.snackbar_authentication_required,
                    R.string.snackbar_action_log_in,
                    ThemeColors.resolve(
                        ContextThemeWrapper(
                            hostActivity,
                            R.style.Theme_Pepper,
                        ),
                        R.attr.colorSecondary,
                    ),
                    { MssuActivity.launch(hostActivity, context) },
                )
            }
        }
    }

    /**
     * Ids compared against the adapter's item ids in onClick.
     */
    companion object {
        private const val ACTION_CAMERA = 0
        private const val ACTION_ALBUM = 1
        private const val ACTION_CLEAR = 2
        private const val ACTION_ENTER_URL = 3
    }
}
