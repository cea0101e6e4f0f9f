/*
 * Dispatches View clicks for many unrelated screens, choosing the behaviour by the integer
 * actionId fixed at construction and casting the untyped target to the type that branch needs.
 * Adapter branches read the clicked row's view holder from view.tag and pass it to the adapter's
 * listener. Screen branches start activities, run loaders through LoaderController or change
 * widget state directly. actionId and target must be paired correctly: each branch casts with as,
 * so a mismatched pair throws ClassCastException only when a click arrives. Any actionId not
 * matched by 0 to 22 goes to the Preference branch.
 */
package app.ui.actions

import android.app.Activity
import android.app.SearchableInfo
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.preference.Preference
import app.activityfeed.PepperActivitiesAdapter
import app.adapters.AllCountriesAdapter
import app.adapters.EntryAdapter
import app.adapters.IgnoredUsersAdapter
import app.adapters.ItemAdapter
import app.adapters.ItemClickListener
import app.adapters.OptionAdapter
import app.adapters.OptionClickListener
import app.countries.CountryAdapter
import app.crash.CrashReporter
import app.dialogs.DialogController
import app.fragments.AboutFragment
import app.fragments.ClosableFragment
import app.fragment.CountrySelectionFragment
import app.fragments.EntryListFragment
import app.fragments.IgnoredUsersFragment
import app.fragments.MainGroupPickerFragment
import app.fragment.PepperActivitiesFragment
import app.fragments.PostMessageFragment
import app.fragments.ThreadsMaintenanceFragment
import app.groups.MainGroupAdapter
import app.holders.AnyCountryViewHolder
import app.feed.viewholder.CountryViewHolder
import app.holders.EntryViewHolder
import app.holders.IgnoredUserViewHolder
import app.holders.ItemViewHolder
import app.feed.viewholder.LocationViewHolder
import app.holders.MainGroupViewHolder
import app.holders.OptionViewHolder
import app.holders.PepperActivityViewHolder
import app.feed.viewholder.SmileyViewHolder
import app.home.HomeScreen
import app.intro.IntroFlow
import app.keyboard.KeyboardUtils
import app.listeners.LocationFilterState
import app.loaders.LoaderController
import app.adapters.LocationAdapter
import app.threaddetail2.Logger
import app.logtags.LogDomain
import app.navigation.MenuBarView
import app.navigation.MenuItemView
import app.screens.ActionScreenFragment
import app.smileys.SmileyAdapter
import app.textutil.EditTextUtils
import com.pelnono.apps.android.api.`object`.PepperLocation
import com.pelnono.apps.android.app.activity.AccountActivationRequiredActivity
import com.pelnono.apps.android.app.activity.SubscriptionsActivity
import com.pelnono.apps.android.widget.SmileysContainerView
import com.pelnono.presentation.model.Destination
import com.pelnono.searchview.SearchView
import com.tippingcanoe.hukd.R
import java.net.URISyntaxException

/**
 * Click listener shared by several screens; [actionId] selects what a click on [target] does.
 */
class ClickHandler(val target: Any?, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only the dialog branch (22) assigns msg; it is declared outside the when so that the
        // message chosen among the buttons can be sent after all three checks.
        var msg: Message? = null
        when (actionId) {
            0 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, AccountActivationRequiredActivity::class.java))
            }
            1 -> (target as HomeScreen).actionController.onActionClicked()
            2 -> (target as SubscriptionsActivity).subscriptionsPresenter.onAddClicked()
            3 -> (target as ClosableFragment).W().finish()
            4 -> {
                val fragment = target as PostMessageFragment
                fragment.finishActionMode()
                // messageLength holds the input's text itself, not a count; that text is checked
                // for emptiness here and posted as arg:content below.
                val messageLength = EditTextUtils.getText(fragment.messageInput)
                // Null or zero-length text shows an inline error on the field, and nothing is
                // posted.
                if (TextUtils.isEmpty(messageLength)) {
                    fragment.messageInput.error = fragment.getString(R.string.post_textual_content_error_text_empty)
                } else {
                    KeyboardUtils.hide(fragment)
                    val diAwareLoaderManager = LoaderController.from(fragment)
                    // This lookup blocks double posting: while a post_message loader is
                    // registered, a click only hides the keyboard.
                    if (diAwareLoaderManager.findLoader(R.id.loader_post_message) == null) {
                        // Sized for the seven arguments put below.
                        val arguments = Bundle(7)
                        arguments.putString("arg:form_id", fragment.formId)
                        arguments.putLong("arg:conversation_id", fragment.conversationId)
                        arguments.putString("arg:username", fragment.username)
                        arguments.putString("arg:content", messageLength)
                        arguments.putLong("arg:recipient_id", fragment.recipientId)
                        val session = fragment.userSession.current()
                        // A session without a user id sends -1, so a null userId yields
                        // arg:user_id = -1.
                        arguments.putLong("arg:user_id", session.userId ?: -1L)
                        arguments.putParcelable("arg:ocular_context", fragment.ocularContext)
                        diAwareLoaderManager.runLoader(R.id.loader_post_message, arguments, fragment.postMessageLoaderCallbacks)
                        // The flag is set before updateInputState runs, so any read of it there
                        // already sees true.
                        fragment.isPostingMessage = true
                        fragment.updateInputState()
                    }
                }
            }
            5 -> (target as ThreadsMaintenanceFragment).let {
                // The loading indicator is shown first, then the loader starts with a null
                // argument Bundle.
                it.showLoading()
                LoaderController.from(it).runLoader(R.id.loader_get_threads_maintenance, null, it.threadsLoaderCallbacks)
            }
            6 -> (target as AboutFragment).let {
                try {
                    // The intent gets FLAG_ACTIVITY_NEW_TASK; a malformed string is
                    // reported and the screen stays open because finish is skipped.
                    val intent = Intent.parseUri(it.getString(R.string.preferences_about_play_store_url), 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.startActivity(intent)
                    it.W().finish()
                } catch (e: URISyntaxException) {
                    CrashReporter.report(e)
                }
            }
            7 -> ActionScreenFragment.handleAction(target as ActionScreenFragment)
            8 -> (target as IntroFlow).apply {
                exitMode = 2
                activity.finish()
            }
            9 -> {
                // The country row's code and key come from the view holder stored in the clicked
                // view's tag and go to the fragment that listens on the adapter.
                val listener = (target as CountryAdapter).listener
                val tag = view.tag as CountryViewHolder
                (listener as CountrySelectionFragment).onCountrySelected(tag.countryCode, tag.countryKey)
            }
            10 -> ((target as OptionAdapter).listener as OptionClickListener).onOptionClicked(view.tag as OptionViewHolder)
            11 -> {
                val tag2 = view.tag as LocationViewHolder
                val locationCheck: CompoundButton = tag2.locationCheck
                // A click anywhere on the row flips the check box, and the new checked value is
                // then written into the selected location.
                locationCheck.isChecked = !locationCheck.isChecked
                val state = (target as LocationAdapter).listener as LocationFilterState
                val location: PepperLocation? = state.selectedLocation
                // With no selected location the box still flips, but nothing is recorded and
                // onSelectionChanged is not called.
                if (location != null) {
                    location.setSubLocationChecked(tag2.locationId, tag2.locationCheck.isChecked)
                    state.onSelectionChanged()
                }
            }
            12 -> {
                val fragment = (target as IgnoredUsersAdapter).listener as IgnoredUsersFragment
                val tag = view.tag as IgnoredUserViewHolder
                // Sized for the two arguments: the row's userId and arg:ignore set to false.
                val arguments = Bundle(2)
                arguments.putLong("arg:user_id", tag.userId)
                arguments.putBoolean("arg:ignore", false)
                LoaderController.from(fragment).runLoader(R.id.loader_post_user_ignore_0, arguments, fragment.ignoreLoaderCallbacks)
            }
            13 -> {
                val listener = (target as AllCountriesAdapter).listener
                val tag = view.tag as AnyCountryViewHolder
                (listener as CountrySelectionFragment).onCountrySelected(null, null)
            }
            14 -> {
                val fragment = (target as MainGroupAdapter).listener as MainGroupPickerFragment
                val tag = view.tag as MainGroupViewHolder
                val intent = Intent()
                // The chosen group's id and name go back as result extras with RESULT_OK, and
                // finishing the activity delivers them to whoever started it.
                intent.putExtra("com.tippingcanoe.hukd.extra:selected_main_group_id", tag.groupId)
                intent.putExtra("com.tippingcanoe.hukd.extra:selected_main_group_name", tag.groupName)
                val activity: Activity = fragment.H0()
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            15 -> {
                val container = (target as SmileyAdapter).listener
                val tag = view.tag as SmileyViewHolder
                val listener = (container as SmileysContainerView).smileySelectedListener
                // With no smiley listener set on the container, the click is ignored.
                if (listener != null) {
                    listener.onSmileySelected(tag.smileyCode)
                }
            }
            16 -> ((target as ItemAdapter).listener as ItemClickListener).onItemClick(view, view.tag as ItemViewHolder)
            17 -> {
                val listener = (target as EntryAdapter).listener
                val tag = view.tag as EntryViewHolder
                (listener as EntryListFragment).onEntryClicked(tag)
            }
            18 -> {
                val fragment = (target as PepperActivitiesAdapter).listener as PepperActivitiesFragment
                val viewHolder = view.tag as PepperActivityViewHolder
                val b2 = viewHolder.item.destination as Destination?
                if (b2 == null) {
                    Logger.logError(LogDomain.DESTINATION,
                            "PepperActivitiesFragment",
                            "onPepperActivityClick() " + "destination is null")
                } else {
                    DestinationNavigator.navigate(fragment.H0(),
                            false,
                            true,
                            b2,
                            "own_user_profile_activities",
                            "user_activity",
                            false,
                            fragment.appInstanceInfoCache.load(),
                            null)
                }
            }
            19 -> {
                val picker = target as com.google.android.material.datepicker.l
                val mode = picker.F0
                // When F0 is 2, V0 gets 1; when F0 is 1, V0 gets 2; any other value makes no call.
                if (mode == 2) {
                    picker.V0(1)
                } else if (mode == 1) {
                    picker.V0(2)
                }
            }
            20 -> {
                val item = (view as MenuItemView).getItemData()
                val menuView = target as MenuBarView
                // The item is marked checked here only when performItemAction returns false.
                if (!menuView.menu.performItemAction(item, menuView.presenter, 0)) {
                    item.setChecked(true)
                }
            }
            21 -> {
                val searchView = target as SearchView
                // Buttons are matched by identity, so only the exact close or voice button reacts;
                // clicks on any other view are ignored.
                if (view === searchView.closeButton) {
                    searchView.onCloseClicked()
                } else if (view === searchView.voiceButton) {
                    val info: SearchableInfo? = searchView.searchable
                    // Without searchable info, no voice search starts.
                    if (info != null) {
                        try {
                            // Web search wins when both flags are set; the recognizer path is
                            // tried only when voiceSearchLaunchWebSearch is false, and nothing
                            // starts if neither flag is set.
                            if (info.voiceSearchLaunchWebSearch) {
                                val intent = Intent(searchView.voiceWebSearchIntent)
                                val searchActivity: ComponentName? = info.searchActivity
                                // calling_package gets the short form of the search activity's
                                // component name, or null when none is set.
                                intent.putExtra("calling_package", searchActivity?.flattenToShortString())
                                searchView.context.startActivity(intent)
                            } else if (info.voiceSearchLaunchRecognizer) {
                                val intent = searchView.createVoiceAppSearchIntent(searchView.voiceAppSearchIntent, info)
                                searchView.context.startActivity(intent)
                            }
                        } catch (e: ActivityNotFoundException) {
                            // A missing voice search activity is logged as a warning, and the
                            // click ends there.
                            Logger.logWarning(LogDomain.LEGACY_JAVA, "SearchView", "Could not find voice search activity")
                        }
                    }
                }
            }
            22 -> (target as DialogController).let {
                // The first button that matches by identity and has a message wins; Message.obtain
                // copies the stored message, so the original can be sent again on later clicks.
                if (view === it.firstButton && it.firstButtonMessage != null) {
                    msg = Message.obtain(it.firstButtonMessage)
                } else if (view === it.secondButton && it.secondButtonMessage != null) {
                    msg = Message.obtain(it.secondButtonMessage)
                } else if (view === it.thirdButton && it.thirdButtonMessage != null) {
                    msg = Message.obtain(it.thirdButtonMessage)
                }
                if (msg != null) {
                    msg?.sendToTarget()
                }
                // Whichever view was clicked, even a button with no message, a message with what 1
                // carrying the dialog is then sent to the controller's handler.
                it.handler.obtainMessage(1, it.dialog).sendToTarget()
            }
            else -> (target as Preference).w(view)
        }
    }
}
