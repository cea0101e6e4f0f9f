/*
 * Hosts the notification permission step. The continue button hands off to NotificationViewModel,
 * and the permission result only triggers its checkStatus, so the decisions stay in that view
 * model. The privacy view model is scoped to the activity while the notification one belongs to
 * this fragment. Back presses are caught and reported to the privacy view model as an exit from
 * the notification-permission item.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.display.ColorAttribute
import app.injection.inject
import app.notificationpermission.NotificationViewModel
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.window.SystemBars
import com.tippingcanoe.hukd.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shares its UserZalleTorViewModel with the activity, so choices made on other screens of
 * the activity are seen here.
 */
class NotificationsPermissionFragment : Fragment(R.layout.fragment_notifications_permission) {

    /**
     * Set by inject in onAttach, before either view model delegate is first read, so the lazy
     * factory producers find it initialized.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val privacyViewModel by activityViewModels<UserZalleTorViewModel>(factoryProducer = { viewModelFactory })

    private val notificationViewModel by viewModels<NotificationViewModel>(factoryProducer = { viewModelFactory })

    /**
     * Registered while the fragment is being constructed, since activity result callers must be
     * registered before the fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestPermission()) {
            notificationViewModel.checkStatus()
        }

    override fun onAttach(context: Context) {
        // Injection comes first so viewModelFactory is set before anything later reads the view
        // model delegates.
        inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, this callback replaces the default back handling
        // while the fragment is started and posts an exit event instead.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            privacyViewModel.notifyChoiceChanged(RecentActivityDataHolder.NOTIFICATION_PERMISSION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.apply {
            SystemBars.applySystemBarColors(
                window,
                this,
                !SystemBars.isNightMode(this),
                statusBarColor = ColorAttribute(R.attr.colorSurface)
            )
        }

        view.findViewById<Button>(R.id.fragment_notifications_permission_button_continue)
            .setOnClickListener {
                notificationViewModel.onContinueClicked()
            }

        // The view model's two outcomes: the system request (the launcher above), and the step's end, which stores the
        // "interacted with the notification screen" flag and exits the screen (SetConsentFlagJob).
        notificationViewModel.permissionRequest.observe(viewLifecycleOwner) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
        notificationViewModel.notificationsEnabled.observe(viewLifecycleOwner) {
            // Launched in the activity-scoped privacy view model's scope, not this fragment's, so
            // the job isn't tied to this fragment's view.
            privacyViewModel.viewModelScope.launch(privacyViewModel.dispatchers.background) {
                SetConsentFlagJob(privacyViewModel).run()
            }
        }
    }
}
