// `event.handle(activity, notificationManager)` of UserZalleTorActivity.onCreate, the
// privacy choices screen's answer to each UserZalleTorViewModel event (ConsentBase is first-commit with no members, so an
// extension in the activity's package: UserZalleTorActivity does not import it).
// Sources: app.layout.RecomposerTask kind 8 (another version's observer of this activity: ShowOptions / ChoicesCompleted),
// the events' producers (UserZalleTorViewModel.acceptAll -> SaveChoicesAndFinish, the "customize" button = ShowOptions;
// notifyChoiceChanged -> ExitEvent(from, false, hasOptionalChoice); Landing/Options/NotificationPermissionSuspend ->
// ExitEvent(from, true, false); loadChoicesCoroutine -> ThreadPreviewType (no consent yet), RecentActivityTooltipModel
// (consent given, the notification prompt is due), BuildType (consent given, no prompt)).
// NOT shown anywhere: what notificationManager is used for (kind 8's saved branch calls another version's
// continueAfterSave() when not started for result; here MainActivity / AndroidNotificationDispatchActivity always start it
// for result 20443), and ExitEvent.shouldAskForConfirmation (PreferenceActivity's twin asks ConfirmationDialogFragment
// .newInstance(3)); both left out below.
package com.pelnono.presentation.userprivacychoices

import android.app.Activity
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.commit
import app.consent.BuildType
import app.consent.ConsentBase
import app.consent.ExitEvent
import app.consent.RecentActivityDataHolder
import app.consent.RecentActivityTooltipModel
import app.consent.SaveChoicesAndFinish
import app.consent.ThreadPreviewType
import app.consent.ZalleTorOptionsFragment
import com.tippingcanoe.hukd.R

internal fun ConsentBase.handle(activity: UserZalleTorActivity, notificationManager: NotificationManagerCompat) {
    when (this) {
        // The options step over the landing one, on the back stack; updateToolbar shows the toolbar and title for it.
        SaveChoicesAndFinish -> {
            activity.supportFragmentManager.commit {
                setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, 0, 0)
                add(R.id.activity_user_privacy_choices_content, ZalleTorOptionsFragment(), "UserZalleTorOptionsFragment")
                addToBackStack(null)
            }
            activity.toolbar.visibility = View.VISIBLE
            activity.setTitle(R.string.fragment_user_privacy_choices_options_title)
        }
        is ExitEvent -> when (from) {
            RecentActivityDataHolder.NOTIFICATION_PERMISSION -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> if (haveUserChoicesBeenSaved) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else if (activity.supportFragmentManager.backStackEntryCount > 1) {
                // Only pops while more than one entry remains, so the base screen is never popped.
                activity.supportFragmentManager.popBackStack()
                activity.updateToolbar()
            }
        }
        RecentActivityTooltipModel -> activity.showNotificationsPermissionFragment()
        ThreadPreviewType -> activity.showLandingFragment()
        // Nothing left to ask; whether the screen then closes itself (OK + finish) is not shown.
        BuildType -> Unit
        else -> Unit
    }
}
