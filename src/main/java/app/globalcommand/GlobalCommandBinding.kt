/*
 * Eight untyped slots and a kind code do several unrelated jobs, and the constructor that filled
 * the slots decides which job an instance can do. The Activity constructor (kind 10) prepares
 * handleCommand, which turns each GlobalCommand into a navigation, UI or system action. The
 * layout-node constructor (kind 0) prepares a linked chain of ChainNode objects: syncNodes diffs
 * two element lists and edits the chain, syncCoordinators links layout coordinators along it, and
 * runAttachLifecycles replays work that was deferred while nodes were unattached. The AppComponent
 * constructor (kind 9) supports inject and createViewModelFactory, and the nine-argument
 * constructor supports create. The methods cast the slots to the types their own constructor
 * stored, so each instance should only be used for the job its constructor set up.
 */
package app.globalcommand

import actions.DialogAction
import alerts.AlertsViewModel
import analytics.AnalyticsBridge
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.l0_2
import androidx.work.impl.WorkDatabase
import animation.MotionBridge
import bridges.ActivityBridge
import bridges.AppLog
import bridging.AnalyticsLoggingBridge
import bridging.AnimationsBridge
import bridging.AttributionTrackingBridge
import bridging.NavigationBridge
import bridging.SecondaryAnalyticsLoggingBridge
import calendarstyle.ItemStyle
import callbacks.SharedCallback
import collection.ObjectVector
import command.AccountActivationCommand
import command.AccountBridge
import command.CopyToClipboardCommand
import command.DatePickerCommand
import command.DeepLinkCommand
import command.DialogCommand
import command.DialogResultCommand
import command.FinishCommand
import command.GlobalCommand
import command.GlobalCommandViewModel
import command.LogoutCommand
import command.MaintenanceCommand
import command.NavigateCommand
import command.ObsoleteVersionCommand
import command.OpenLinkCommand
import command.PreferencesBridge
import command.RetryCommand
import command.SessionViewModel
import command.ShowPopoverCommand
import command.SignUpCommand
import command.SnackbarCommand
import command.TimePickerCommand
import command.ToastCommand
import comments.CommentsViewModel
import common.SharedHolder
import com.google.android.material.datepicker.SingleDateSelector
import com.pelnono.apps.android.app.activity.AccountActivationRequiredActivity
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity
import com.pelnono.apps.android.app.activity.EventActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadsActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.MaintenanceActivity
import com.pelnono.apps.android.app.activity.MutedUsersActivity
import com.pelnono.apps.android.app.activity.ObsoleteVersionActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity
import com.pelnono.apps.android.app.activity.NorlaRaThreadActivity
import com.pelnono.apps.android.app.activity.PostFeedbackThreadActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.app.activity.UserProfileActivityOld
import com.pelnono.apps.android.app.activity.WhatsNewActivity
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationCanceledBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.DeviceBootBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.QuickReplyBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.ShareThreadBroadcastReceiver
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.apps.android.presentation.submissionform.ShareDealActivity
import com.pelnono.apps.android.presentation.submissionform.ShareVoucherActivity
import com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.pelnono.presentation.torvera.DailyPickDetailActivity
import com.pelnono.presentation.dispatch.DispatchActivity
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import com.pelnono.presentation.group.list.GroupListActivity
import com.pelnono.presentation.image.FullscreenImageListActivity
import com.pelnono.presentation.logout.LogoutActivity
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.report.ReportActivity
import com.pelnono.presentation.belraro.BelraRoCheckActivity
import com.pelnono.presentation.tools.SimpleDateValidator
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import com.tippingcanoe.hukd.R
import destination.DestinationUtilsBridge
import destination.DestinationViewModel
import app.di.AppComponent
import di.InjectorFactoryProvider
import dialogs.DialogLauncher
import dispatch.InjectorDispatcher
import events.EventFragment
import explore.ExploreFragment
import factories.HandleViewModelFactory
import factories.ViewModelProviderFactory
import feed.AccountViewModel
import feed.FeedFilterFragment
import feed.FeedFragment
import feed.FeedViewModel
import foreground.ForegroundRunner
import fragments.DialogSetup
import gallery.GalleryFragment
import groups.GroupFragment
import home.HomeFragment
import home.HomeTabFragment
import images.ImageAttachmentBridge
import injection.TargetInjector
import java.util.ArrayList
import java.util.HashSet
import links.InAppLinks
import localevents.LocalEventsBridge
import logging.LogTag
import maps.MapBuilders
import merchants.MerchantFragment
import messaging.MessageFiltersBridge
import modifier.ChainElement
import modifier.ChainNode
import navigation.DestinationLauncher
import notifications.NotificationListFragment
import app.settings2.NotificationSettingsFragment
import onboarding.AccountStep
import onboarding.InterestsStep
import onboarding.IntroStep
import onboarding.LocationStep
import onboarding.NotificationStep
import onboarding.PrivacyStep
import onboarding.SummaryStep
import onboarding.WelcomeStep
import overlays.ChoiceOverlay
import overlays.ConfirmOverlay
import overlays.InfoOverlay
import overlays.RatingOverlay
import pages.ArchivePage
import pages.CategoryPage
import pages.DetailPage
import pages.FeedPage
import pages.FilterPage
import pages.SavedPage
import pages.TabPage
import pages.TrendingPage
import pages.WatchPage
import pickers.DateCancelListener
import pickers.DateConfirmListener
import pickers.PickerCloseListener
import pickers.TimeCancelListener
import pickers.TimeConfirmListener
import polls.PollFragment
import popover.PopoverRenderer
import profile.ProfileFragment
import profile.ProfileStatsViewModel
import profile.ProfileTabFragment
import profile.ProfileViewModel
import providers.DerivedProvider
import providers.StaticProviders
import provision.CombinedProvider
import provision.PairedProvider
import quests.QuestFragment
import ranking.RankingFragment
import receivers.ActionReceiver
import receivers.AlarmReceiver
import receivers.PushActionReceiver
import receivers.ReplyReceiver
import receivers.UpdateReceiver
import rewards.RewardsFragment
import routing.RoutingBridge
import scheduling.TaskRunner
import screens.AlertFragment
import screens.BadgeFragment
import screens.CategoryFragment
import screens.CouponFragment
import screens.DashboardFragment
import screens.DetailsFragment
import screens.DraftFragment
import screens.EditFragment
import screens.GalleryPageFragment
import screens.GuideFragment
import screens.HeaderFragment
import screens.HelpFragment
import screens.HistoryFragment
import screens.JoinFragment
import screens.JourneyFragment
import screens.KarmaFragment
import screens.KeywordFragment
import screens.ListingFragment
import screens.LoginFragment
import screens.MenuFragment
import screens.MessageFragment
import screens.NewsFragment
import screens.OfferFragment
import screens.OptionsFragment
import screens.OverviewFragment
import screens.PreviewFragment
import screens.QuestionFragment
import screens.RatingFragment
import screens.SearchFragment
import screens.SummaryFragment
import screens.TabsFragment
import screens.WidgetFragment
import search.SearchViewModel
import settings.SettingsFragment
import sheets.ActionSheet
import signup.SignUpLauncher
import snackbar.Snackbars
import styleables.CalendarStyleables
import submission.SubmissionActivity
import support.ColorResources
import support.WorkEntry
import app.home.AppInstanceInfoCache
import system.ExternalLinks
import texts.UiTexts
import themes.ThemeAttributes
import threads.ThreadListViewModel
import tracking.EventInputBridge
import views.ViewLookup
import vouchers.VoucherFragment
import work.WorkSettings
import androidx.lifecycle.ViewModel

class GlobalCommandBinding : HandleViewModelFactory, TargetInjector {
    /**
     * Chooses the branch in create and toString. The constructors set it to 8, 1, 0, 10, 6, 4 or
     * 9, or take it as an argument.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the Activity for kind 10, the layout node for kind 0, the AppComponent for kind 9, the
     * application context for kind 4, a SharedHolder around the item view for kind 1, and a
     * calendar ItemStyle for kind 6.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Holds the FragmentManager for kind 10, which may be null. For kind 0 it is the innermost
     * coordinator, for kind 9 the instance itself, for kind 4 the ForegroundRunner, and for kind 1
     * the status TextView.
     */
    @JvmField
    var host: Any? = null

    /**
     * For kind 10 this is the view LifecycleOwner handed to DialogLauncher. For kind 0 it starts
     * as the inner coordinator, and syncCoordinators and attachAncestors replace it with the
     * outermost coordinator. For kind 9 it is the InjectorFactoryProvider registered for
     * ProfileFragment.
     */
    @JvmField
    var lifecycleOwner: Any? = null

    /**
     * For kind 10 this is the root view used for snackbars and may be null. For kind 0 it is the
     * chain's tail node, and the upward walks in syncNodes and syncCoordinators start at its
     * parent. For kind 9 it is the InjectorFactoryProvider for ProfileTabFragment.
     */
    @JvmField
    var view: Any? = null

    /**
     * For kind 0 this is the node that hasKind, runAttachLifecycles and toString start from, and
     * it is set to the tail when the instance is built. For kind 9 it is the DerivedProvider for
     * CommentsViewModel, and for kind 10 it is the ActivityBridge.
     */
    @JvmField
    var activityBridge: Any? = null

    /**
     * For kind 10 this is the DestinationUtilsBridge used by NavigateCommand. For kind 9 it is the
     * CombinedProvider registered for AlertsViewModel.
     */
    @JvmField
    var destinationBridge: Any? = null

    /**
     * For kind 10 this cache is read freshly on every NavigateCommand. For kind 9 it is the
     * DerivedProvider registered for ProfileViewModel.
     */
    @JvmField
    var appInstanceInfoCache: Any? = null

    /**
     * For kind 10 this is the activity's base context, used to resolve texts and load animations.
     * For kind 0 it is null until syncNodes caches its DiffCallback here. For kind 9 it is a
     * PairedProvider, and for kind 6 a Paint.
     */
    @JvmField
    var context: Any? = null

    /**
     * Leaves every slot null with kind 8. Of the methods here, only toString works on such an
     * instance, and it returns the default object text.
     */
    constructor() {
        kind = 8
    }

    /**
     * Needs the fields filled by the kind 10 constructor. owner is cast to Activity before the
     * when, so a non-Activity owner throws before any branch runs. A command with no matching
     * branch reaches else and is ignored.
     */
    fun handleCommand(command: GlobalCommand) {
        val activity = owner as Activity
        when (command) {
            is OpenLinkCommand -> if (command.inApp) {
                InAppLinks.open(activity, command.url)
            } else {
                ExternalLinks.open(activity, command.url)
            }

            is NavigateCommand -> {
                val destination: Destination = command.destination
                // isStandalone is true only when information and standaloneType are both non-null
                // and standaloneType is non-empty. An empty string, or a null anywhere along the
                // chain, gives false.
                val isStandalone = destination.information?.standaloneType?.isNotEmpty() == true

                // The launcher gets owner cast again to Activity, the app instance info read from
                // the cache at this moment, and the same two false flags and 256 on every
                // navigation.
                DestinationLauncher.launch(
                    destinationBridge as DestinationUtilsBridge,
                    owner as Activity,
                    false,
                    false,
                    destination,
                    command.sourceDetail,
                    command.source,
                    isStandalone,
                    (appInstanceInfoCache as AppInstanceInfoCache).get(),
                    256
                )
            }

            is ShowPopoverCommand -> {
                // The slide-in and slide-out popover animations are loaded with the stored base
                // context, while the layout inflater comes from the activity.
                val animationContext = this.context as Context
                // The anchor is looked up in order: coordinator_layout, then the content view,
                // then ViewLookup.rootGroup. The popover is shown only if one of these gives a
                // ViewGroup, and if all give null the command does nothing.
                var anchorView: ViewGroup? = activity.findViewById<View>(R.id.coordinator_layout) as ViewGroup?
                if (anchorView == null) {
                    // fallback for Activities with no CoordinatorLayout
                    anchorView = activity.findViewById<View>(R.id.content) as ViewGroup?
                    if (anchorView == null) {
                        anchorView = ViewLookup.rootGroup(activity)
                    }
                }

                if (anchorView != null) {
                    android.support.v4.media.session.a_2.L(
                        PopoverRenderer(
                            LayoutInflater.from(activity),
                            AnimationUtils.loadAnimation(animationContext, R.anim.popover_slide_in_top),
                            AnimationUtils.loadAnimation(animationContext, R.anim.popover_slide_out_top),
                            0
                        ),
                        anchorView,
                        command.content
                    )
                }
            }

            is SnackbarCommand -> {
                // The view comes from the constructor and may be null. The constructor logs a
                // warning in that case, and here the snackbar is skipped without an error.
                val view = this.view as View?
                if (view != null) {
                    Snackbars.show(view, command.message)
                }
            }

            is ToastCommand -> {
                // The text is resolved against the stored base context, but the toast itself is
                // created with the activity's application context and is always short.
                val textContext = this.context as Context
                Toast.makeText(
                    activity.applicationContext,
                    UiTexts.resolve(command.toast.text, textContext),
                    Toast.LENGTH_SHORT
                ).show()
            }

            is DialogCommand -> {
                // host is cast as nullable, so a missing fragment manager reaches DialogLauncher
                // as null. The lifecycle owner cast is non-null and throws if the slot is empty.
                DialogLauncher.show(
                    host as FragmentManager?,
                    lifecycleOwner as LifecycleOwner,
                    command
                )
            }

            is LogoutCommand -> {
                val textContext = this.context as Context
                // The reason is resolved to text first, and openLogout then gets the base context
                // and that text.
                UiTexts.openLogout(textContext, UiTexts.resolve(command.reason, textContext))
            }

            // ObsoleteVersionCommand, MaintenanceCommand, FinishCommand and
            // AccountActivationCommand are matched by equality against the subject, not with is,
            // and no data is read from them.
            ObsoleteVersionCommand -> {
                ObsoleteVersionActivity.start(activity)
            }

            MaintenanceCommand -> {
                MaintenanceActivity.start(activity)
            }

            FinishCommand -> {
                activity.finish()
            }

            is CopyToClipboardCommand -> {
                // Copies text to the clipboard
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText(
                    activity.getString(R.string.thread_clipboard_label_copied),
                    command.text
                )
                // If getSystemService returns null, nothing is copied and no error is raised. The
                // clip label is the thread_clipboard_label_copied string.
                clipboard?.setPrimaryClip(clip)
            }

            AccountActivationCommand -> {
                activity.startActivity(Intent(activity, AccountActivationRequiredActivity::class.java))
            }

            is SignUpCommand -> {
                SignUpLauncher.start(activity, command.origin)
            }

            is DatePickerCommand -> {
                // A fragment manager is required here. host is cast without a question mark, so a
                // null host throws at this line, unlike the DialogCommand branch.
                val fm = host as FragmentManager
                val tag = command.tag
                val title = command.title
                // Create and show the date picker
                val datePickerBuilder = com.google.android.material.datepicker.o_2(SingleDateSelector())
                datePickerBuilder.b = R.style.ThemeOverlay_Pepper_MaterialCalendar
                datePickerBuilder.e = UiTexts.resolve(title, activity)
                datePickerBuilder.d = 0
                val selection = command.selection
                datePickerBuilder.f = selection
                val calendarConstraints = com.google.android.material.datepicker.b_2()
                // rangeStart and rangeEnd are wrapped in a SharedCallback with code 17 before
                // SimpleDateValidator receives them.
                calendarConstraints.e = SimpleDateValidator(SharedCallback(17, command.rangeStart, command.rangeEnd))
                datePickerBuilder.f = selection
                datePickerBuilder.c = calendarConstraints.a()
                val picker = datePickerBuilder.a()
                DialogSetup.prepare(picker)
                // The confirm listener wraps a SharedCallback that holds the fragment manager and
                // the command's tag. The close and cancel listeners each get fm and 0, while the
                // time branch gives PickerCloseListener 1.
                val selectionCallback = SharedCallback(1, fm, tag)
                picker.Q0.add(DateConfirmListener(selectionCallback))
                picker.R0.add(PickerCloseListener(fm, 0))
                picker.S0.add(DateCancelListener(fm, 0))
                // The fragment tag is always "GlobalDatePicker", so every date picker shown
                // through this handler uses the same tag.
                picker.X0(fm, "GlobalDatePicker")
            }

            is TimePickerCommand -> {
                val fm = host as FragmentManager
                val tag = command.tag
                val selection = command.selection
                val title = command.title
                // The hour and minute come from the command's selection. The device's 24-hour
                // setting decides whether 1 or 0 is passed to the builder.
                val pickerBuilder = com.google.android.material.timepicker.i()
                pickerBuilder.d = R.style.ThemeOverlay_Pepper_MaterialTimePicker
                pickerBuilder.c = UiTexts.resolve(title, activity)
                pickerBuilder.b = 0
                pickerBuilder.a(selection.hour)
                pickerBuilder.b(selection.minute)
                pickerBuilder.c(if (DateFormat.is24HourFormat(activity)) 1 else 0)
                val picker = com.google.android.material.timepicker.j_2()
                // The picker's arguments are written into a Bundle by hand under TIME_PICKER_*
                // keys. The input mode and the title text are added only when they are non-null.
                // The title, positive-button and negative-button resource keys are written as 0,
                // and the theme comes from the builder.
                val bundle = Bundle()
                bundle.putParcelable("TIME_PICKER_TIME_MODEL", pickerBuilder.a)
                val inputMode = pickerBuilder.b
                if (inputMode != null) {
                    bundle.putInt("TIME_PICKER_INPUT_MODE", inputMode)
                }
                bundle.putInt("TIME_PICKER_TITLE_RES", 0)
                val titleText = pickerBuilder.c
                if (titleText != null) {
                    bundle.putCharSequence("TIME_PICKER_TITLE_TEXT", titleText)
                }
                bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", pickerBuilder.d)
                picker.N0(bundle)
                DialogSetup.prepare(picker)
                // The confirm listener gets the picker itself, the command's requestKey and its
                // tag. The cancel listener gets only fm and the tag. The fragment tag is always
                // "GlobalTimePicker".
                picker.Q0.add(TimeConfirmListener(fm, picker, command.requestKey, tag))
                picker.R0.add(PickerCloseListener(fm, 1))
                picker.S0.add(TimeCancelListener(fm, tag))
                picker.X0(fm, "GlobalTimePicker")
            }

            is DialogResultCommand -> {
                // Only RETRY_AFTER_LOGIN_SUCCESS does anything: it calls handleCommand again with
                // RetryCommand. Every other action is dropped.
                when (command.action) {
                    DialogAction.RETRY_AFTER_LOGIN_SUCCESS -> handleCommand(RetryCommand)
                    else -> {}
                }
            }

            is DeepLinkCommand -> {
                // The URI is not opened directly. It becomes the data of an explicit intent for
                // DispatchActivity, which is started from the activity.
                val uri: Uri = command.uri
                val packageContext: Context = activity
                val intent = Intent(packageContext, DispatchActivity::class.java)
                intent.data = uri
                packageContext.startActivity(intent)
            }

            else -> {}
        }
    }

    /**
     * Tests the mask against the childKindSet of the start node, which syncNodes fills with
     * combined kind bits. For example, mask 2 against childKindSet 6 gives 2 and returns true,
     * while mask 1 gives 0 and returns false.
     */
    fun hasKind(mask: Int): Boolean {
        return (mask and (activityBridge as ChainNode).childKindSet) != 0
    }

    /**
     * Walks from the start node along child links until null. It runs each node's attach
     * lifecycle, then replays the invalidations that createAndInsertNode and updateNode deferred
     * through awaitingInsert and awaitingUpdate. Clearing both flags afterwards stops a later call
     * from replaying them again.
     */
    fun runAttachLifecycles() {
        var node = activityBridge as ChainNode?
        while (node != null) {
            node.runAttachLifecycle()
            // The two flags are checked separately, so a node that was inserted and then updated
            // while unattached gets both invalidations, insert first.
            if (node.awaitingInsert) {
                NodeUtils.invalidateInserted(node)
            }
            if (node.awaitingUpdate) {
                NodeUtils.invalidateUpdated(node)
            }
            node.awaitingInsert = false
            node.awaitingUpdate = false
            node = node.child
        }
    }

    // Diffs the element lists with a Myers-style diagonal search and applies removals, insertions and updates.
    fun syncNodes(offset: Int, before: ObjectVector, after: ObjectVector, tail: ChainNode, shouldAttach: Boolean) {
        // The DiffCallback is created once, stored in the context slot and reused by later calls,
        // with only its cursor, offset, lists and attach flag overwritten. callback.node is the
        // cursor that moves along child links while edits are applied, and it starts at the tail
        // argument.
        val existing = context as DiffCallback?
        val callback: DiffCallback
        if (existing == null) {
            callback = DiffCallback()
            callback.chain = this
            callback.node = tail
            callback.offset = offset
            callback.before = before
            callback.after = after
            callback.shouldAttach = shouldAttach
            context = callback
        } else {
            callback = existing
            callback.node = tail
            callback.offset = offset
            callback.before = before
            callback.after = after
            callback.shouldAttach = shouldAttach
        }
        // Elements before offset are left out of the comparison. For before of size 5, after of
        // size 3 and offset 0, oldSize is 5, newSize is 3 and max is 4.
        val oldSize = before.size - offset
        val newSize = after.size - offset
        val max = (oldSize + newSize + 1) / 2
        // The diagonal stack holds triples (x, y, length) and the range stack holds quads. With
        // max 4 they are created with 12 and 16 ints, and forward and backward get 9 slots each,
        // indexed by diagonal k plus center.
        val diagonals = IntStack(max * 3)
        val stack = IntStack(max * 4)
        // Each range quad is pushed as oldStart, oldEnd, newStart, newEnd, and is read back in
        // reverse order, newEnd first, just below.
        stack.pushRange(0, oldSize, 0, newSize)
        val arraySize = max * 2 + 1
        val forward = IntArray(arraySize)
        val backward = IntArray(arraySize)
        val snake = IntArray(5)
        // Each pass pops one range and searches it for a middle snake. A range with an empty old
        // or new side is dropped without a search, and its plain removals or insertions come later
        // from the gaps between recorded diagonals.
        while (true) {
            var stackSize = stack.size
            if (stackSize == 0) {
                break
            }
            val ranges = stack.values
            val newEnd = ranges[stackSize - 1]
            val newStart = ranges[stackSize - 2]
            val oldEnd = ranges[stackSize - 3]
            stackSize -= 4
            stack.size = stackSize
            val oldStart = ranges[stackSize]
            val oldLength = oldEnd - oldStart
            val newLength = newEnd - newStart
            if (oldLength >= 1 && newLength >= 1) {
                // maxD limits the number of search rounds for this range. For lengths 5 and 3 it
                // is 4.
                val maxD = (oldLength + newLength + 1) / 2
                // center equals max, so diagonal k is stored at index center + k. Seeding slot k =
                // 1 with oldStart and oldEnd lets round d = 0 read a starting x for k = 0 from its
                // neighbour.
                val center = arraySize / 2
                val firstSlot = center + 1
                forward[firstSlot] = oldStart
                backward[firstSlot] = oldEnd
                var d = 0
                search@ while (d < maxD) {
                    // delta is the offset between the diagonals of the two searches. When it is
                    // odd, an overlap is only checked in the forward pass; when it is even, only
                    // in the backward pass.
                    val delta = oldLength - newLength
                    val checkInForward = Math.abs(delta) % 2 == 1
                    val minusD = -d
                    var k = minusD
                    while (true) {
                        if (k <= d) {
                            val startX: Int
                            var x: Int
                            // Picks the neighbour that reached further. Coming from k - 1 adds one
                            // to x, a removal; coming from k + 1 keeps x, an insertion. At k = -d
                            // only k + 1 can be used, and at k = d only k - 1.
                            if (k != minusD && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                startX = forward[k - 1 + center]
                                x = startX + 1
                            } else {
                                startX = forward[k + 1 + center]
                                x = startX
                            }
                            // y follows from x and k relative to the range origin. startY undoes
                            // the insertion step, so the recorded start lies before the move, and
                            // the loop below then slides along elements that areSame reports as
                            // matching.
                            var y = x - oldStart + newStart - k
                            val startY = if (d != 0 && x == startX) y - 1 else y
                            while (x < oldEnd && y < newEnd && callback.areSame(x, y)) {
                                x++
                                y++
                            }
                            // forward[center + k] now holds the furthest x reached on diagonal k
                            // in this round, which the next round and the backward overlap test
                            // read.
                            forward[center + k] = x
                            if (checkInForward) {
                                val backwardK = delta - k
                                // The forward end point overlaps the backward search when the
                                // mirrored diagonal delta - k was covered in the previous backward
                                // round and its backward x is at or before this x. The snake from
                                // startX, startY to x, y is then recorded with flag 0.
                                if (backwardK >= minusD + 1 && backwardK <= d - 1 && backward[center + backwardK] <= x) {
                                    snake[0] = startX
                                    snake[1] = startY
                                    snake[2] = x
                                    snake[3] = y
                                    snake[4] = 0
                                    break
                                }
                            }
                            k += 2
                            continue
                        }
                        val checkInBackward = delta % 2 == 0
                        var backK = minusD
                        while (true) {
                            if (backK <= d) {
                                val startX: Int
                                var x: Int
                                // Mirrors the forward step. Coming from backK - 1 moves x down by
                                // one, otherwise x stays. y is measured back from the range end,
                                // and matching is checked on the elements at x - 1 and y - 1.
                                if (backK != minusD && (backK == d || backward[backK + 1 + center] >= backward[backK - 1 + center])) {
                                    startX = backward[backK - 1 + center]
                                    x = startX - 1
                                } else {
                                    startX = backward[backK + 1 + center]
                                    x = startX
                                }
                                var y = newEnd - (oldEnd - x - backK)
                                val startY = if (d != 0 && x == startX) y + 1 else y
                                while (x > oldStart && y > newStart && callback.areSame(x - 1, y - 1)) {
                                    x--
                                    y--
                                }
                                backward[center + backK] = x
                                if (checkInBackward) {
                                    val forwardK = delta - backK
                                    // On overlap, the snake's start is the backward end point x, y
                                    // and its end is where the backward move began. Flag 1 marks
                                    // it as found going backward.
                                    if (forwardK >= minusD && forwardK <= d && forward[center + forwardK] >= x) {
                                        snake[0] = x
                                        snake[1] = y
                                        snake[2] = startX
                                        snake[3] = startY
                                        snake[4] = 1
                                        break
                                    }
                                }
                                backK += 2
                                continue
                            }
                            // Neither pass found an overlap at this d, so d grows by one and the
                            // forward pass restarts.
                            d++
                            continue@search
                        }
                        break
                    }
                    // A snake whose x and y spans differ still contains one step that is not a
                    // match. For a forward snake, the start is moved one past that step, in y when
                    // the y span is larger and in x otherwise, before the run is pushed. A
                    // backward snake is pushed from its start as it is.
                    if (NodeUtils.snakeLength(snake) > 0) {
                        val endY = snake[3]
                        var startY = snake[1]
                        val yDiff = endY - startY
                        val endX = snake[2]
                        var startX = snake[0]
                        val xDiff = endX - startX
                        if (yDiff != xDiff) {
                            if (snake[4] != 0) {
                                diagonals.pushDiagonal(startX, startY, NodeUtils.snakeLength(snake))
                            } else if (yDiff > xDiff) {
                                startY++
                                diagonals.pushDiagonal(startX, startY, NodeUtils.snakeLength(snake))
                            } else {
                                startX++
                                diagonals.pushDiagonal(startX, startY, NodeUtils.snakeLength(snake))
                            }
                        } else {
                            diagonals.pushDiagonal(startX, startY, xDiff)
                        }
                    }
                    // The part of the range before the snake and the part after it are pushed back
                    // as two new ranges, and the search for this range ends. This happens even
                    // when no diagonal was recorded.
                    stack.pushRange(oldStart, snake[0], newStart, snake[1])
                    stack.pushRange(snake[2], oldEnd, snake[3], newEnd)
                    break
                }
            }
        }
        val diagonalCount = diagonals.size
        // Each diagonal takes three ints, so a size that is not a multiple of three throws
        // IllegalStateException before any chain edit.
        if (diagonalCount % 3 != 0) {
            throw IllegalStateException("Array size not a multiple of 3")
        }
        // With only one triple, sorting is skipped. sortDiagonals gets 0 and the start index of
        // the last triple.
        if (diagonalCount > 3) {
            diagonals.sortDiagonals(0, diagonalCount - 3)
        }
        // A zero-length entry at (oldSize, newSize) makes the last step remove all remaining old
        // nodes and insert all remaining new ones. With 5 old, 3 new and no matches, removeUntil
        // is 5 and insertUntil is 3.
        diagonals.pushDiagonal(oldSize, newSize, 0)
        var index = 0
        var oldIndex = 0
        var newIndex = 0
        // Each triple is applied in three steps: removals until oldIndex reaches removeUntil,
        // insertions until newIndex reaches insertUntil, then diagonalSize kept pairs. The cursor
        // always stays on the last node handled, so each step works on its child.
        while (index < diagonals.size) {
            val entries = diagonals.values
            val diagonalX = entries[index]
            var diagonalSize = entries[index + 2]
            val removeUntil = diagonalX - diagonalSize
            val insertUntil = entries[index + 1] - diagonalSize
            index += 3
            // The callback holds the instance that created it. Its owner supplies the layout node
            // for new coordinators, and attachAncestors uses it when the walk reaches the top of
            // the chain.
            val owningChain = callback.chain as GlobalCommandBinding
            while (oldIndex < removeUntil) {
                val removed = (callback.node as ChainNode).child!!
                // Removing a node with kind bit 2 also takes its coordinator out of the links, by
                // joining that coordinator's outer and inner. attachAncestors then points the
                // ancestors that shared it at inner. inner must be non-null here or !! throws.
                if ((removed.kindSet and 2) != 0) {
                    val removedCoordinator = removed.coordinator!!
                    val outer = removedCoordinator.outer
                    val inner = removedCoordinator.inner!!
                    if (outer != null) {
                        outer.inner = inner
                    }
                    inner.outer = outer
                    attachAncestors(owningChain, callback.node as ChainNode, inner)
                }
                // detachNode returns the removed node's parent, so the cursor stays where it is
                // and the next removal takes its new child.
                callback.node = detachNode(removed)
                oldIndex++
            }
            while (newIndex < insertUntil) {
                val afterIndex = callback.offset + newIndex
                val previous = callback.node as ChainNode
                // New elements are read from after at offset + newIndex. Each new node is linked
                // right after the cursor, and the cursor then moves onto it, so insertions keep
                // their order.
                val element = (callback.after as ObjectVector).content[afterIndex] as ChainElement
                val inserted = createAndInsertNode(element, previous)
                callback.node = inserted
                // With shouldAttach set, a new node is attached at once. If it has a layout
                // modifier, it gets a new LayoutCoordinator placed just outside the coordinator of
                // the node after it; otherwise it shares that coordinator. Its insert invalidation
                // then runs straight away. Without shouldAttach, the node is only marked
                // awaitingInsert so runAttachLifecycles can handle it.
                if (callback.shouldAttach) {
                    val below = inserted.child!!
                    val belowCoordinator = below.coordinator!!
                    val layoutModifier = NodeUtils.layoutModifierOf(callback.node as ChainNode)
                    if (layoutModifier != null) {
                        val created: Coordinator = LayoutCoordinator(
                            owningChain.owner as androidx.compose.ui.node.a_2,
                            layoutModifier
                        )
                        (callback.node as ChainNode).updateCoordinator(created)
                        attachAncestors(owningChain, callback.node as ChainNode, created)
                        created.outer = belowCoordinator.outer
                        created.inner = belowCoordinator
                        belowCoordinator.outer = created
                    } else {
                        (callback.node as ChainNode).updateCoordinator(belowCoordinator)
                    }
                    (callback.node as ChainNode).markAttached()
                    (callback.node as ChainNode).runAttachLifecycle()
                    NodeUtils.invalidateInserted(callback.node as ChainNode)
                } else {
                    inserted.awaitingInsert = true
                }
                newIndex++
            }
            // Kept pairs move the cursor one node at a time. updateNode runs only when the old and
            // new elements differ by equals, so an equal element leaves its node untouched.
            while (true) {
                val remaining = diagonalSize - 1
                if (diagonalSize <= 0) {
                    break
                }
                val next = (callback.node as ChainNode).child!!
                callback.node = next
                val beforeVector = callback.before as ObjectVector
                val start = callback.offset
                val previousElement = beforeVector.content[start + oldIndex] as ChainElement
                val nextElement = (callback.after as ObjectVector).content[start + newIndex] as ChainElement
                if (previousElement != nextElement) {
                    updateNode(previousElement, nextElement, callback.node as ChainNode)
                }
                oldIndex++
                newIndex++
                diagonalSize = remaining
            }
        }
        // Kind bits are combined from the node before the tail toward the start, stopping at null
        // or at androidx.compose.ui.node.b_2.a. Each node's childKindSet becomes the OR of its own
        // kindSet and all kindSets between it and the tail. For kindSets 1, 4 and 2 going upward,
        // the childKindSets become 1, 5 and 7.
        var node = (view as TailNode).parent
        var aggregate = 0
        while (node != null && node !== androidx.compose.ui.node.b_2.a) {
            aggregate = aggregate or node.kindSet
            node.childKindSet = aggregate
            node = node.parent
        }
    }

    /**
     * Rebuilds the coordinator links, walking from the node before the tail toward the start and
     * beginning with the inner coordinator held in host. Each node with a layout modifier gets a
     * LayoutCoordinator, reused if it already has one, placed outside the current coordinator.
     * Nodes without a layout modifier share the current coordinator. The outermost coordinator
     * ends up in lifecycleOwner.
     */
    fun syncCoordinators() {
        var node = (view as TailNode).parent
        var coordinator: Coordinator = host as InnerCoordinator
        val layoutNode = owner as androidx.compose.ui.node.a_2
        while (node != null) {
            val layoutModifier = NodeUtils.layoutModifierOf(node)
            if (layoutModifier != null) {
                val existing = node.coordinator
                val layoutCoordinator: LayoutCoordinator
                if (existing != null) {
                    layoutCoordinator = existing as LayoutCoordinator
                    val previous = layoutCoordinator.layoutModifier
                    layoutCoordinator.layoutModifier = layoutModifier
                    if (previous !== node) {
                        val layer = layoutCoordinator.layer
                        layer?.invalidate()
                    }
                } else {
                    layoutCoordinator = LayoutCoordinator(layoutNode, layoutModifier)
                    node.updateCoordinator(layoutCoordinator)
                }
                coordinator.outer = layoutCoordinator
                layoutCoordinator.inner = coordinator
                coordinator = layoutCoordinator
            } else {
                node.updateCoordinator(coordinator)
            }
            node = node.parent
        }
        // The outermost coordinator's outer link is taken from the layout node that layoutNode.q()
        // returns, and it is set to null when q() returns null.
        val parentLayoutNode = layoutNode.q()
        coordinator.outer = if (parentLayoutNode != null) parentLayoutNode.X_3.host as InnerCoordinator? else null
        lifecycleOwner = coordinator
    }

    /**
     * Works only on the kind 9 instance. Three providers come from the component, two are static,
     * and four are the DerivedProvider, CombinedProvider and PairedProvider objects that
     * constructor stored in the slots. The nine entries match the capacity hint, and each call
     * builds a new map and a new factory.
     */
    fun createViewModelFactory(): ViewModelProviderFactory {
        val builder = MapBuilders.withCapacity(9)
        val component = owner as AppComponent
        builder.put(ThreadListViewModel::class.java, component.threadListViewModelProvider)
        builder.put(FeedViewModel::class.java, component.feedViewModelProvider)
        builder.put(SearchViewModel::class.java, component.searchViewModelProvider)
        builder.put(GlobalCommandViewModel::class.java, StaticProviders.globalCommandViewModelProvider)
        builder.put(SessionViewModel::class.java, StaticProviders.sessionViewModelProvider)
        builder.put(CommentsViewModel::class.java, activityBridge as DerivedProvider)
        builder.put(AlertsViewModel::class.java, destinationBridge as CombinedProvider)
        builder.put(ProfileViewModel::class.java, appInstanceInfoCache as DerivedProvider)
        builder.put(ProfileStatsViewModel::class.java, context as PairedProvider)
        val map = builder.build()
        return ViewModelProviderFactory(map)
    }

    /**
     * `target` must be a BelraRoCheckActivity. The map is rebuilt on every call, and its
     * 122 entries match the capacity hint.
     */
    override fun inject(target: Any?) {
        val activity = target as BelraRoCheckActivity
        val builder = MapBuilders.withCapacity(122)
        // The component supplies every injector except the last two, which are the
        // InjectorFactoryProvider objects that kind 9 keeps in lifecycleOwner and view.
        val component = owner as AppComponent
        builder.put(UserZalleTorActivity::class.java, component.userZalleTorActivityInjector)
        builder.put(PreferenceActivity::class.java, component.preferenceActivityInjector)
        builder.put(DispatchActivity::class.java, component.dispatchActivityInjector)
        builder.put(MainActivity::class.java, component.mainActivityInjector)
        builder.put(MssuActivity::class.java, component.mssuActivityInjector)
        builder.put(ExplorationThreadListActivity::class.java, component.explorationThreadListActivityInjector)
        builder.put(AndroidNotificationDispatchActivity::class.java, component.androidNotificationDispatchActivityInjector)
        builder.put(LogoutActivity::class.java, component.logoutActivityInjector)
        builder.put(DealThreadActivity::class.java, component.dealThreadActivityInjector)
        builder.put(DiscussionThreadActivity::class.java, component.discussionThreadActivityInjector)
        builder.put(FeedbackThreadActivity::class.java, component.feedbackThreadActivityInjector)
        builder.put(EditAccountSettingsActivity::class.java, component.editAccountSettingsActivityInjector)
        builder.put(DiscussionThreadsActivity::class.java, component.discussionThreadsActivityInjector)
        builder.put(FeedbackThreadsActivity::class.java, component.feedbackThreadsActivityInjector)
        builder.put(EventActivity::class.java, component.eventActivityInjector)
        builder.put(GroupListActivity::class.java, component.groupListActivityInjector)
        builder.put(ConversationActivity::class.java, component.conversationActivityInjector)
        builder.put(UserProfileActivityOld::class.java, component.userProfileActivityOldInjector)
        builder.put(UserProfileActivity::class.java, component.userProfileActivityInjector)
        builder.put(BelraRoCheckActivity::class.java, component.belraRoCheckActivityInjector)
        builder.put(WhatsNewActivity::class.java, component.whatsNewActivityInjector)
        builder.put(FullscreenImageListActivity::class.java, component.fullscreenImageListActivityInjector)
        builder.put(MainCommentDetailActivity::class.java, component.mainCommentDetailActivityInjector)
        builder.put(PostCommentActivity::class.java, component.postCommentActivityInjector)
        builder.put(DrareRenThreadActivity::class.java, component.drareRenThreadActivityInjector)
        builder.put(NorlaRaThreadActivity::class.java, component.norlaRaThreadActivityInjector)
        builder.put(PostFeedbackThreadActivity::class.java, component.postFeedbackThreadActivityInjector)
        builder.put(ReportActivity::class.java, component.reportActivityInjector)
        builder.put(KeywordsActivity::class.java, component.keywordsActivityInjector)
        builder.put(MutedUsersActivity::class.java, component.mutedUsersActivityInjector)
        builder.put(CustomAppIconActivity::class.java, component.customAppIconActivityInjector)
        builder.put(LoyaltyProgramDetailActivity::class.java, component.loyaltyProgramDetailActivityInjector)
        builder.put(PostThreadActivity::class.java, component.postThreadActivityInjector)
        builder.put(SubmissionActivity::class.java, component.submissionActivityInjector)
        builder.put(ShareDealActivity::class.java, component.shareDealActivityInjector)
        builder.put(ShareVoucherActivity::class.java, component.shareVoucherActivityInjector)
        builder.put(DailyPickDetailActivity::class.java, component.dailyPickDetailActivityInjector)
        builder.put(AndroidTemplateNotificationBroadcastReceiver::class.java, component.androidTemplateNotificationBroadcastReceiverInjector)
        builder.put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, component.androidTemplateNotificationCanceledBroadcastReceiverInjector)
        builder.put(QuickReplyBroadcastReceiver::class.java, component.quickReplyBroadcastReceiverInjector)
        builder.put(ShareThreadBroadcastReceiver::class.java, component.shareThreadBroadcastReceiverInjector)
        builder.put(ReminderAlarmBroadcastReceiver::class.java, component.reminderAlarmBroadcastReceiverInjector)
        builder.put(DeviceBootBroadcastReceiver::class.java, component.deviceBootBroadcastReceiverInjector)
        builder.put(PushActionReceiver::class.java, component.pushActionReceiverInjector)
        builder.put(ActionReceiver::class.java, component.actionReceiverInjector)
        builder.put(UpdateReceiver::class.java, component.updateReceiverInjector)
        builder.put(ReplyReceiver::class.java, component.replyReceiverInjector)
        builder.put(AlarmReceiver::class.java, component.alarmReceiverInjector)
        builder.put(InfoOverlay::class.java, component.infoOverlayInjector)
        builder.put(ConfirmOverlay::class.java, component.confirmOverlayInjector)
        builder.put(ActionSheet::class.java, component.actionSheetInjector)
        builder.put(OverviewFragment::class.java, component.overviewFragmentInjector)
        builder.put(FeedPage::class.java, component.feedPageInjector)
        builder.put(TabPage::class.java, component.tabPageInjector)
        builder.put(CategoryPage::class.java, component.categoryPageInjector)
        builder.put(FilterPage::class.java, component.filterPageInjector)
        builder.put(FeedFragment::class.java, component.feedFragmentInjector)
        builder.put(WatchPage::class.java, component.watchPageInjector)
        builder.put(FeedFilterFragment::class.java, component.feedFilterFragmentInjector)
        builder.put(TrendingPage::class.java, component.trendingPageInjector)
        builder.put(DetailsFragment::class.java, component.detailsFragmentInjector)
        builder.put(OptionsFragment::class.java, component.optionsFragmentInjector)
        builder.put(GroupFragment::class.java, component.groupFragmentInjector)
        builder.put(HistoryFragment::class.java, component.historyFragmentInjector)
        builder.put(GalleryFragment::class.java, component.galleryFragmentInjector)
        builder.put(ListingFragment::class.java, component.listingFragmentInjector)
        builder.put(TabsFragment::class.java, component.tabsFragmentInjector)
        builder.put(MerchantFragment::class.java, component.merchantFragmentInjector)
        builder.put(HomeFragment::class.java, component.homeFragmentInjector)
        builder.put(HomeTabFragment::class.java, component.homeTabFragmentInjector)
        builder.put(WidgetFragment::class.java, component.widgetFragmentInjector)
        builder.put(PreviewFragment::class.java, component.previewFragmentInjector)
        builder.put(HeaderFragment::class.java, component.headerFragmentInjector)
        builder.put(CategoryFragment::class.java, component.categoryFragmentInjector)
        builder.put(AlertFragment::class.java, component.alertFragmentInjector)
        builder.put(LoginFragment::class.java, component.loginFragmentInjector)
        builder.put(EditFragment::class.java, component.editFragmentInjector)
        builder.put(JoinFragment::class.java, component.joinFragmentInjector)
        builder.put(SearchFragment::class.java, component.searchFragmentInjector)
        builder.put(RatingFragment::class.java, component.ratingFragmentInjector)
        builder.put(GalleryPageFragment::class.java, component.galleryPageFragmentInjector)
        builder.put(MenuFragment::class.java, component.menuFragmentInjector)
        builder.put(JourneyFragment::class.java, component.journeyFragmentInjector)
        builder.put(NewsFragment::class.java, component.newsFragmentInjector)
        builder.put(OfferFragment::class.java, component.offerFragmentInjector)
        builder.put(RewardsFragment::class.java, component.rewardsFragmentInjector)
        builder.put(HelpFragment::class.java, component.helpFragmentInjector)
        builder.put(DashboardFragment::class.java, component.dashboardFragmentInjector)
        builder.put(QuestionFragment::class.java, component.questionFragmentInjector)
        builder.put(ChoiceOverlay::class.java, component.choiceOverlayInjector)
        builder.put(DetailPage::class.java, component.detailPageInjector)
        builder.put(SettingsFragment::class.java, component.settingsFragmentInjector)
        builder.put(NotificationListFragment::class.java, component.notificationListFragmentInjector)
        builder.put(NotificationSettingsFragment::class.java, component.notificationSettingsFragmentInjector)
        builder.put(WelcomeStep::class.java, component.welcomeStepInjector)
        builder.put(InterestsStep::class.java, component.interestsStepInjector)
        builder.put(LocationStep::class.java, component.locationStepInjector)
        builder.put(AccountStep::class.java, component.accountStepInjector)
        builder.put(NotificationStep::class.java, component.notificationStepInjector)
        builder.put(PrivacyStep::class.java, component.privacyStepInjector)
        builder.put(SummaryStep::class.java, component.summaryStepInjector)
        builder.put(DraftFragment::class.java, component.draftFragmentInjector)
        builder.put(GuideFragment::class.java, component.guideFragmentInjector)
        builder.put(EventFragment::class.java, component.eventFragmentInjector)
        builder.put(KeywordFragment::class.java, component.keywordFragmentInjector)
        builder.put(PollFragment::class.java, component.pollFragmentInjector)
        builder.put(VoucherFragment::class.java, component.voucherFragmentInjector)
        builder.put(ExploreFragment::class.java, component.exploreFragmentInjector)
        builder.put(RatingOverlay::class.java, component.ratingOverlayInjector)
        builder.put(RankingFragment::class.java, component.rankingFragmentInjector)
        builder.put(SavedPage::class.java, component.savedPageInjector)
        builder.put(ArchivePage::class.java, component.archivePageInjector)
        builder.put(MessageFragment::class.java, component.messageFragmentInjector)
        builder.put(KarmaFragment::class.java, component.karmaFragmentInjector)
        builder.put(PepperFirebaseMessagingService::class.java, component.firebaseMessagingServiceInjector)
        builder.put(SummaryFragment::class.java, component.summaryFragmentInjector)
        builder.put(BadgeFragment::class.java, component.badgeFragmentInjector)
        builder.put(CouponFragment::class.java, component.couponFragmentInjector)
        builder.put(QuestFragment::class.java, component.questFragmentInjector)
        builder.put(IntroStep::class.java, component.introStepInjector)
        builder.put(ProfileFragment::class.java, lifecycleOwner as InjectorFactoryProvider)
        builder.put(ProfileTabFragment::class.java, view as InjectorFactoryProvider)
        val map = builder.build()
        // The activity gets a dispatcher over this map, a new ActivityBridge and a new factory
        // from createViewModelFactory, so every call replaces all three.
        activity.injectorDispatcher = InjectorDispatcher(map)
        activity.activityBridge = ActivityBridge()
        activity.viewModelFactory = createViewModelFactory()
    }

    /**
     * Kind 3 builds a DestinationViewModel. Every other kind, including those set by the other
     * constructors, takes the AccountViewModel branch and casts the slots to that branch's bridge
     * types.
     */
    override fun create(handle: l0_2): ViewModel {
        return when (kind) {
            3 -> {
                // The slots are read in field order but passed in a different order. The
                // constructor call below, not the slot order, decides which bridge becomes which
                // argument.
                val preferencesBridge = owner as PreferencesBridge
                val analyticsBridge = destinationBridge as AnalyticsBridge
                val eventInputBridge = host as EventInputBridge
                val motionBridge = lifecycleOwner as MotionBridge
                val imageAttachmentBridge = view as ImageAttachmentBridge
                val messageFiltersBridge = activityBridge as MessageFiltersBridge
                val routingBridge = appInstanceInfoCache as RoutingBridge
                val localEventsBridge = context as LocalEventsBridge
                DestinationViewModel(
                    handle,
                    eventInputBridge,
                    motionBridge,
                    imageAttachmentBridge,
                    messageFiltersBridge,
                    preferencesBridge,
                    analyticsBridge,
                    routingBridge,
                    localEventsBridge
                )
            }

            else -> {
                val navigationBridge = activityBridge as NavigationBridge
                val animationsBridge = destinationBridge as AnimationsBridge
                val eventInputBridge = owner as EventInputBridge
                val accountBridge = host as AccountBridge
                val attributionTrackingBridge = lifecycleOwner as AttributionTrackingBridge
                val analyticsLoggingBridge = view as AnalyticsLoggingBridge
                val secondaryAnalyticsLoggingBridge = appInstanceInfoCache as SecondaryAnalyticsLoggingBridge
                // Both host and context are cast to AccountBridge. host becomes the third argument
                // of AccountViewModel and context the last.
                val accountIdBridge = context as AccountBridge
                AccountViewModel(
                    handle,
                    eventInputBridge,
                    accountBridge,
                    attributionTrackingBridge,
                    analyticsLoggingBridge,
                    navigationBridge,
                    animationsBridge,
                    secondaryAnalyticsLoggingBridge,
                    accountIdBridge
                )
            }
        }
    }

    companion object {

        @JvmStatic
        fun attachAncestors(chain: GlobalCommandBinding, node: ChainNode, coordinator: Coordinator) {
            var ancestor = node.parent
            while (ancestor != null) {
                if (ancestor === androidx.compose.ui.node.b_2.a) {
                    val parentLayoutNode = (chain.owner as androidx.compose.ui.node.a_2).q()
                    coordinator.outer = if (parentLayoutNode != null) parentLayoutNode.X_3.host as InnerCoordinator? else null
                    chain.lifecycleOwner = coordinator
                    break
                }
                if ((ancestor.kindSet and 2) != 0) {
                    break
                }
                ancestor.updateCoordinator(coordinator)
                ancestor = ancestor.parent
            }
        }

        @JvmStatic
        fun createAndInsertNode(element: ChainElement, insertAfter: ChainNode): ChainNode {
            val node = if (element is NodeElement) {
                element.create().also { it.kindSet = NodeUtils.kindSetOfNode(it) }
            } else {
                WrapperNode().also { node ->
                    node.kindSet = NodeUtils.kindSetOfElement(element)
                    node.element = element
                    node.trackedKeys = HashSet()
                }
            }
            // create() must return a node that is not attached. An attached one throws
            // IllegalStateException before any link is changed.
            check(!node.isAttached) { "A ModifierNodeElement cannot return an already attached node from create()" }
            node.awaitingInsert = true

            // Splices the node between insertAfter and its old child. When insertAfter has no
            // child, the new node's child link stays null.
            val theNext = insertAfter.child
            if (theNext != null) {
                theNext.parent = node
                node.child = theNext
            }
            insertAfter.child = node
            node.parent = insertAfter
            return node
        }

        @JvmStatic
        fun detachNode(node: ChainNode): ChainNode {
            if (node.isAttached) {
                check(node.isAttached) { "autoInvalidateRemovedNode called on unattached node" }
                NodeUtils.invalidateNode(node, -1, 2)
                node.runDetachLifecycle()
                node.markDetached()
            }
            val theNext = node.child
            val thePrevious = node.parent
            if (theNext != null) {
                theNext.parent = thePrevious
                node.child = null
            }
            if (thePrevious != null) {
                thePrevious.child = theNext
                node.parent = null
            }
            return thePrevious!!
        }

        @JvmStatic
        fun updateNode(
            prevElement: ChainElement,
            nextElement: ChainElement,
            node: ChainNode
        ) {
            // Two NodeElements update the existing node in place. A WrapperNode gets the new
            // element swapped in and its kindSet recomputed. Anything else throws
            // IllegalStateException through error. In the first two cases, an unattached node is
            // only marked awaitingUpdate, for runAttachLifecycles to handle.
            if (prevElement is NodeElement &&
                nextElement is NodeElement
            ) {
                nextElement.update(node)
                if (node.isAttached) {
                    NodeUtils.invalidateUpdated(node)
                } else {
                    node.awaitingUpdate = true
                }
            } else if (node is WrapperNode) {
                // When the wrapper is attached, release runs before the element changes and
                // setUp(false) after it. When it is unattached, both calls are skipped.
                if (node.isAttached) {
                    node.release()
                }
                node.element = nextElement
                node.kindSet = NodeUtils.kindSetOfElement(nextElement)
                if (node.isAttached) {
                    node.setUp(false)
                }
                if (node.isAttached) {
                    NodeUtils.invalidateUpdated(node)
                } else {
                    node.awaitingUpdate = true
                }
            } else {
                error("Unknown Modifier.Node type")
            }
        }
    }

    /**
     * Only kind 0 prints the chain: from the start node up to, but not including, the tail, as a
     * bracketed comma list. Nodes A and B before the tail give "[A,B]", and an empty chain gives
     * "[]". Other kinds use the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                val sb = StringBuilder("[")
                var node = activityBridge as ChainNode?
                val tail = view as TailNode
                if (node !== tail) {
                    while (node != null && node !== tail) {
                        sb.append(node.toString())
                        if (node.child === tail) {
                            sb.append("]")
                            break
                        } else {
                            sb.append(",")
                            node = node.child
                        }
                    }
                } else {
                    sb.append("]")
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Stores each argument in the slot of the same name. create relies on this: with kind 3 the
     * slots must hold DestinationViewModel bridges, and with any other kind AccountViewModel
     * bridges.
     */
    constructor(
        owner: Any?,
        host: Any?,
        lifecycleOwner: Any?,
        view: Any?,
        activityBridge: Any?,
        destinationBridge: Any?,
        appInstanceInfoCache: Any?,
        context: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.host = host
        this.lifecycleOwner = lifecycleOwner
        this.view = view
        this.activityBridge = activityBridge
        this.destinationBridge = destinationBridge
        this.appInstanceInfoCache = appInstanceInfoCache
        this.context = context
    }

    /**
     * Kind 1 looks up the thread item's views by id and casts them as non-null, so a layout
     * missing any of them throws here. The one exception is the user type background, which is
     * stored without a cast.
     */
    constructor(view: View) {
        kind = 1
        owner = SharedHolder(8, view)
        val statusView = view.findViewById<View>(R.id.thread_text_time_validity_status)
        host = statusView as TextView
        val dateView = view.findViewById<View>(R.id.thread_text_date)
        lifecycleOwner = dateView as TextView
        val titleView = view.findViewById<View>(R.id.thread_text_title)
        this.view = titleView as TextView
        val avatarView = view.findViewById<View>(R.id.thread_user_avatar)
        activityBridge = avatarView as ImageView
        val usernameView = view.findViewById<View>(R.id.thread_text_username)
        destinationBridge = usernameView as TextView
        val userTypeBackground = view.findViewById<View>(R.id.thread_user_type_background)
        appInstanceInfoCache = userTypeBackground
        val commentCountButton = view.findViewById<View>(R.id.thread_button_comment_count)
        context = commentCountButton as Button
    }

    /**
     * Kind 0 starts with an empty chain. The inner coordinator's tail is both the start node and
     * the tail, and the inner coordinator is both host and lifecycleOwner until syncCoordinators
     * or attachAncestors replaces lifecycleOwner.
     */
    constructor(layoutNode: androidx.compose.ui.node.a_2) {
        kind = 0
        owner = layoutNode
        val innerCoordinator = InnerCoordinator(layoutNode)
        host = innerCoordinator
        lifecycleOwner = innerCoordinator
        val tail = innerCoordinator.tail
        view = tail
        activityBridge = tail
    }

    constructor(
        activity: Activity,
        fragmentManager: FragmentManager?,
        viewLifecycleOwner: LifecycleOwner,
        view: View?,
        activityBridge: ActivityBridge,
        destinationUtilsBridge: DestinationUtilsBridge,
        appInstanceInfoCache: AppInstanceInfoCache
    ) {
        kind = 10
        owner = activity
        host = fragmentManager
        lifecycleOwner = viewLifecycleOwner
        this.view = view
        this.activityBridge = activityBridge
        destinationBridge = destinationUtilsBridge
        this.appInstanceInfoCache = appInstanceInfoCache
        // The base context, not the activity, is what handleCommand later uses to resolve texts
        // and load popover animations.
        context = activity.baseContext
        // A null view only disables snackbars, so it is logged as a warning and the constructor
        // does not fail.
        if (view == null) {
            AppLog.warn(
                LogTag.TOOLS,
                "This instance of GlobalCommandHandler will not be able to display a Snackbar."
            )
        }
    }

    constructor(context: Context) {
        kind = 6
        // Reads the calendar style resolved through ThemeAttributes.resolveOrThrow. Style indices
        // 4, 2, 3, 5, 9, 8 and 10 each become an ItemStyle, with 0 passed to ItemStyle.create when
        // a resource id is missing. Index 7 supplies the color list whose default color goes into
        // the Paint stored in context.
        val array: TypedArray = context.obtainStyledAttributes(
            ThemeAttributes.resolveOrThrow(
                context,
                com.google.android.material.datepicker.l::class.java.canonicalName,
                R.attr.materialCalendarStyle
            ).data,
            CalendarStyleables.materialCalendar
        )
        owner = ItemStyle.create(context, array.getResourceId(4, 0))
        appInstanceInfoCache = ItemStyle.create(context, array.getResourceId(2, 0))
        host = ItemStyle.create(context, array.getResourceId(3, 0))
        lifecycleOwner = ItemStyle.create(context, array.getResourceId(5, 0))
        val list: ColorStateList = ColorResources.colorStateListOf(context, array, 7)
        view = ItemStyle.create(context, array.getResourceId(9, 0))
        activityBridge = ItemStyle.create(context, array.getResourceId(8, 0))
        destinationBridge = ItemStyle.create(context, array.getResourceId(10, 0))
        val paint = Paint()
        this.context = paint
        paint.color = list.defaultColor
        // The TypedArray is recycled only after every read, including the color state list, so any
        // new read must go before this line.
        array.recycle()
    }

    constructor(
        context: Context,
        settings: WorkSettings,
        taskRunner: TaskRunner,
        foregroundRunner: ForegroundRunner,
        database: WorkDatabase,
        workEntry: WorkEntry,
        list: ArrayList<*>
    ) {
        // Kind 4 stores the work-related objects in the slots, keeps the application context
        // rather than the given context in owner, and puts a new SharedHolder(24) in context.
        kind = 4
        this.context = SharedHolder(24)
        owner = context.applicationContext
        lifecycleOwner = taskRunner
        host = foregroundRunner
        view = settings
        activityBridge = database
        destinationBridge = workEntry
        appInstanceInfoCache = list
    }

    /**
     * Kind 9 wires its providers once. host points at the instance itself, and the two
     * InjectorFactoryProvider objects get this with codes 0 and 1. The view-model providers are
     * built from the component's base, settings, session and tracking providers for
     * createViewModelFactory to read.
     */
    constructor(component: AppComponent) {
        kind = 9
        host = this
        owner = component
        lifecycleOwner = InjectorFactoryProvider(this, 0)
        view = InjectorFactoryProvider(this, 1)
        val baseProvider = component.baseProvider
        activityBridge = DerivedProvider(baseProvider, 6)
        val settingsProvider = component.settingsProvider
        val settingsPartProvider = DerivedProvider(settingsProvider, 4)
        val settingsExtraProvider = DerivedProvider(settingsProvider, 5)
        val settingsBaseProvider = DerivedProvider(settingsProvider, 3)
        destinationBridge = CombinedProvider(baseProvider, settingsPartProvider, settingsExtraProvider, settingsBaseProvider, 13)
        val sessionProvider = component.sessionProvider
        appInstanceInfoCache = DerivedProvider(sessionProvider, 8)
        val trackingProvider = component.trackingProvider
        val trackingDerivedProvider = DerivedProvider(trackingProvider, 7)
        context = PairedProvider(baseProvider, trackingDerivedProvider, sessionProvider)
    }

}
