/*
 * A bottom sheet that asks for the notification permission. Dagger fills the factory in onAttach,
 * the layout is inflated under Theme_Pepper, and the continue button starts the system permission
 * request. Only a grant reaches the view model, through onPermissionGrantedFromSettings; a denial
 * changes nothing.
 */
package notifications

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.notificationpermission.NotificationViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ImageCache : BottomSheetDialogFragment() {
    /**
     * Set by AndroidSupportInjection.inject in onAttach; viewModel is lazy and must not be read
     * before that.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: NotificationViewModel by viewModels {
        viewModelFactory
    }
    val permission: String = Manifest.permission.POST_NOTIFICATIONS
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissions ->
            when {
                // The callback's Boolean is true only when the user granted the permission.
                permissions ->
                    viewModel.onPermissionGrantedFromSettings()
            }
        }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the fields are set before any state is
        // restored.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val themeContext = ContextThemeWrapper(requireContext(), R.style.Theme_Pepper)
        return LayoutInflater.from(themeContext).inflate(R.layout.fragment_notifications_permission, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.findViewById<Button>(R.id.fragment_notifications_permission_button_continue).setOnClickListener {
            permissionLauncher.launch(permission)
        }
    }
}
