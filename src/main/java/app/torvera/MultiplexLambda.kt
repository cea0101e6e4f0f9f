/*
 * Runs one of thirty single-argument behaviours, chosen by caseId, so that one class can serve as
 * many different listeners, observers and completion handlers. Each instance fixes a target and a
 * caseId at construction, and invoke casts target and p1 to the types that branch expects; a wrong
 * pairing fails at that cast with ClassCastException. Cases 0 to 28 are matched explicitly, and
 * any other caseId falls into the else branch. Most branches return Unit, but cases 10, 15, 16,
 * 17, 21, 24, 27, 28 and the else branch return a computed value to the caller.
 */
package app.torvera

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.media.session.LiveEvents
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.liveData
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity
import com.pelnono.presentation.dispatch.DispatchActivity
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.model.BelraRoUserPreFilledFields
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.belraro.BelraRoCheckActivity
import com.tippingcanoe.hukd.R
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import app.pricecomparison.FloatRangeState
import submission.DealThreadPostCoroutine
import app.deal.post.DealThreadPostViewModel
import app.deal.post.MerchantFormViewModel
import app.deal.post.BelraRoCoroutine
import app.deal.post.BelraRoFragment
import profile.OpenDestinationCommand
import profile.OwnUserProfileViewModel
import profile.UserProfileViewModel
import belraro.state.StartFullBelraRo
import belraro.state.StartRemoteCheck
import belraro.state.SubmissionItem
import belraro.state.BelraRoAction
import belraro.state.BelraRoCheckUrlFormViewState
import belraro.state.BelraRoRequest
import app.belraro.CheckUrlFragment
import app.belraro.BelraRoCheckResultFragment
import keyboard.KeyboardUtils
import voucher.VoucherTicketCommand
import app.banner2.VoucherTicketDetailViewModel
import state.StateChangeEvent
import state.StateStore
import app.deeplink.DispatchResult
import app.deeplink.OpenDestinationAndCloseScreen
import app.deeplink.OpenUrlAndCloseScreen
import app.home.ExternalLinkOpener
import app.core2.RunCatchingScope
import app.notification.AppSession
import app.notification.AuthConfig
import session.InAppManager
import app.notification.IterableActivityTracker
import app.notification.TokenListener
import app.adapters2.ObjectHolder
import app.comment.model.LoadedUserState
import form.SubmissionFormViewModel
import http.HttpResponse
import app.network.api.AuthUserRemoteStoreImpl
import app.network.api.CountryConfigurationApiFactory
import app.network.api.CsatApiFactory
import app.bririnia.ShowBririnia
import config.ConfigProvider
import app.common.navigation.OpenDestination
import utils.AppUtils
import app.ui.util.UiHelpers
import app.compose.widgets.ComposeSupport
import app.threaddetail2.DestinationTypeParser
import app.threaddetail2.Logger
import com.iterable.iterableapi.IterablePushNotificationUtil
import app.form2.TextBinder
import graphics.VectorHolder
import node.DrawableNode
import node.NodeUtils
import cache.CacheErrorState
import cache.FileCache
import future.FutureHolder
import runtime.DataSource
import runtime.Recomposer
import runtime.RecomposerState
import runtime.RecomposerTask

/**
 * Dispatches a numbered case, holding the target it was created for.
 */
class MultiplexLambda(
    val target: Any,
    val caseId: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * p1 is whatever the caller passes for this kind of callback; several branches ignore it and
     * act on target alone.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The fragment's activity is null when the fragment is not attached, so the safe
                // call then skips the menu refresh instead of throwing.
                val activity = (target as TorveRaFragment2).activity
                activity?.invalidateOptionsMenu()
                Unit
            }
            1 -> {
                // p1 is ignored; the view model is handed to a static helper as its receiver.
                TorveRaViewModel.launchInitialLoad(target as TorveRaViewModel)
                Unit
            }
            // p1 is ignored; the only effect is to stop the target TextView from taking clicks.
            2 -> {
                (target as TextView).isClickable = false
                Unit
            }
            3 -> {
                // Used as a Compose semantics block: p1 is the receiver that Compose passes in,
                // and target holds the toggleable state to publish on it.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.toggleableState = target as ToggleableState
                Unit
            }
            // Same shape as case 3, but target is the Role to publish.
            4 -> {
                (p1 as SemanticsPropertyReceiver).role = target as Role
                Unit
            }
            5 -> {
                // p1 is forwarded unchanged to the view model's commands holder through postValue.
                val command = p1 as VoucherTicketCommand
                (target as VoucherTicketDetailViewModel).commands.postValue(command)
                Unit
            }
            6 -> {
                val action = p1 as BelraRoAction
                val activity = target as BelraRoCheckActivity
                // The keyboard is hidden for every action, including actions that match neither
                // branch below.
                KeyboardUtils.hideKeyboard(activity)
                // A remote check adds the result fragment on top of the current content and puts
                // it on the back stack, so Back pops it and shows the URL form again.
                if (action is StartRemoteCheck) {
                    val manager = activity.supportFragmentManager
                    val transaction = manager.beginTransaction()
                    val fields = action.preFilledFields
                    val fragment = BelraRoCheckResultFragment()
                    // The capacity of 1 matches the single parcelable stored under the pre-filled
                    // fields key.
                    val bundle = Bundle(1)
                    bundle.putParcelable("arg:pre-filled_fields", fields)
                    fragment.arguments = bundle
                    transaction.add(R.id.activity_thread_submission_check_content, fragment, null)
                    transaction.addToBackStack(null)
                    transaction.commit()
                    // commit only schedules the transaction, so the result fragment may not be
                    // attached yet when the elevation is updated.
                    activity.updateToolbarElevation()
                } else if (action is StartFullBelraRo) {
                    // Only checked for initialization; the bridge itself is not needed here
                    activity.activityBridge
                    val fields = action.preFilledFields
                    // Null or Deal fields give DEAL and Voucher fields give VOUCHER; any other
                    // subtype throws NoWhenBranchMatchedException before an intent is built.
                    val type = if (fields is BelraRoUserPreFilledFields.Deal || fields == null) {
                        ThreadType.DEAL
                    } else {
                        if (fields !is BelraRoUserPreFilledFields.Voucher) {
                            throw NoWhenBranchMatchedException()
                        }
                        ThreadType.VOUCHER
                    }
                    val intent = Intent(activity, DrareRenThreadActivity::class.java)
                    // For null fields the extra is left out entirely rather than stored as null.
                    if (fields != null) {
                        intent.putExtra("com.tippingcanoe.hukd.extra:pre-filled_fields", fields)
                    }
                    val typeId = type.id
                    // A type id of 0 is sent as 1 and any other id is sent unchanged, so id 0
                    // becomes 1 while id 2 stays 2.
                    intent.putExtra("com.tippingcanoe.hukd.extra:thread_type_id", if (typeId == 0L) 1L else typeId)
                    // This check screen finishes right after it launches the submission screen, so
                    // Back from that screen does not come back here.
                    activity.startActivityForResult(intent, 22149)
                    activity.finish()
                }
                Unit
            }
            7 -> {
                // p1 is ignored; the fragment's static close helper does all the work.
                BelraRoCheckResultFragment.closeOnResult(target as BelraRoCheckResultFragment)
                Unit
            }
            8 -> {
                // Each call writes the whole URL-form view state onto the views, so every field
                // shown comes from this state and nothing is kept from an earlier render.
                val state = p1 as BelraRoCheckUrlFormViewState
                val fragment = target as CheckUrlFragment
                fragment.requireActivity().title = ComposeSupport.resolveStyledText(state.screenTitle, fragment.requireContext())
                val tabLayout = fragment.tabLayout
                // getTabAt returns null for an index outside the tab range; the true argument also
                // moves the tab indicator.
                tabLayout.selectTab(tabLayout.getTabAt(state.selectedTabIndex), true)
                val titleTextView = fragment.titleTextView
                TextBinder.bind(titleTextView, state.headerTitle, 0, null, 6)
                val descriptionTextView = fragment.descriptionTextView
                TextBinder.bind(descriptionTextView, state.description, 0, null, 6)
                val urlEditText = fragment.urlEditText
                val context = fragment.requireContext()
                urlEditText.hint = ComposeSupport.resolveStyledText(state.urlFieldHint, context)
                val urlTextInputLayout = fragment.urlTextInputLayout
                val error = state.urlFieldError
                // A null error clears the layout's error text, and a non-null one is resolved to
                // styled text first.
                urlTextInputLayout.error = if (error != null) ComposeSupport.resolveStyledText(error, fragment.requireContext()) else null
                val voucherCodeTextInputLayout = fragment.voucherCodeTextInputLayout
                val visible = state.shouldVoucherCodeFieldBeVisible
                // GONE rather than INVISIBLE means the hidden field takes no layout space.
                voucherCodeTextInputLayout.visibility = if (visible) View.VISIBLE else View.GONE
                val voucherCodeDivider = fragment.voucherCodeDivider
                // The divider is shown and hidden together with
                // the voucher code field.
                voucherCodeDivider.visibility = if (!visible) View.GONE else View.VISIBLE
                Unit
            }
            9 -> {
                // The point values carried by p1 are applied through the owner that
                // NodeUtils.requireOwner returns for the node.
                val points = (p1 as VectorHolder).values
                val node = target as DrawableNode
                NodeUtils.requireOwner(node).applyTransform(node, points)
                Unit
            }
            10 -> {
                // Applies a drag delta while keeping offset within 0..maxOffset. With offset 80,
                // max 100 and delta 30, next is 110, so delta is cut to 20 and offset ends at 100.
                // With offset 10 and delta -30, next is -20, so delta becomes -10 and offset ends
                // at 0.
                var delta = (p1 as Number).toFloat()
                val range = target as FloatRangeState
                val next = range.offset.floatValue + delta
                val max = range.maxOffset
                val maxValue = max.floatValue
                val current = range.offset
                if (next > maxValue) {
                    delta = max.floatValue - current.floatValue
                } else if (next < 0.0f) {
                    delta = -current.floatValue
                }
                // The clamped delta, not the requested one, is both applied here and returned as
                // the result.
                current.floatValue = current.floatValue + delta
                delta
            }
            11 -> {
                // Completion handler: p1 is null on success and holds the failure otherwise.
                val error = p1 as Throwable?
                val cache = target as FileCache
                if (error != null) {
                    // An error state is published only on failure; on success the state is left as
                    // it was.
                    cache.state.value = CacheErrorState(error)
                }
                // On success and on failure alike, the file's path is removed from the shared
                // active-files collection under its lock.
                synchronized(FileCache.activeFilesLock) {
                    FileCache.activeFiles.remove(cache.cacheFile().absolutePath)
                }
                Unit
            }
            12 -> {
                val error = p1 as Throwable?
                val holder = target as FutureHolder
                // Success requires the future to be complete already; if it is not, an
                // IllegalArgumentException is thrown.
                if (error == null) {
                    if (!holder.future.isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                } else if (error is CancellationException) {
                    // Cancellation is mirrored by cancelling the future with interruption allowed.
                    holder.future.cancel(true)
                } else {
                    // Other failures are unwrapped by one level: the error's cause is stored when
                    // present, and the error itself otherwise.
                    holder.future.setException(error.cause ?: error)
                }
                Unit
            }
            13 -> {
                val fragment = target as BelraRoFragment
                // The same LoadedUserState object is set on both the thread view model and the
                // form view model, so the two hold the same value.
                val liveState = fragment.getThreadViewModel().userState
                val loaded = LoadedUserState
                liveState.value = loaded
                (fragment.formViewModel.value as SubmissionFormViewModel).userState.value = loaded
                Unit
            }
            14 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // The item's label becomes the accessibility content description.
                receiver.contentDescription = (target as SubmissionItem).label
                Unit
            }
            15 -> {
                val request = p1 as BelraRoRequest
                val viewModel = target as MerchantFormViewModel
                // The liveData builder runs the block only while the returned LiveData is active,
                // so nothing is sent until it is observed.
                liveData(block = BelraRoCoroutine(request, viewModel, null))
            }
            16 -> {
                val request = p1 as BelraRoRequest
                val viewModel = target as DealThreadPostViewModel
                // Same as case 15, but the coroutine is the deal thread post one on the deal view
                // model.
                liveData(block = DealThreadPostCoroutine(request, viewModel, null))
            }
            17 -> {
                val event = p1 as StateChangeEvent
                val key = event.key
                val flags = event.flags
                val tag = event.tag
                val style = event.style
                // The copy keeps key, flags, tag and style and nulls only the first field; the
                // constructor takes style before flags, which is not the order they are read
                // above.
                val copy = StateChangeEvent(null, key, style, flags, tag)
                (target as StateStore).resolve(copy).value
            }
            18 -> {
                val event = p1 as DispatchResult
                // Only the two close-screen results are handled; any other DispatchResult leaves
                // the activity open.
                val isOpen = event is OpenDestinationAndCloseScreen
                val activity = target as DispatchActivity
                if (isOpen) {
                    val bridge = activity.destinationUtilsBridge
                    val open = event as OpenDestinationAndCloseScreen
                    val clearTop = open.clearTop
                    val userProfile = open.userProfile
                    // The destination opens with the event's clearTop and userProfile values, and
                    // the dispatch screen then closes.
                    UiHelpers.openDestination(bridge, activity, clearTop, true, open.destination, "dispatch_url", "link", false, userProfile, 320)
                    activity.finish()
                } else if (event is OpenUrlAndCloseScreen) {
                    // When openUrl returns false, the home screen is opened instead; in both cases
                    // the dispatch activity finishes.
                    if (!ExternalLinkOpener.openUrl(activity, event.uri, R.string.intent_chooser_url_not_handled)) {
                        val navigator = activity.activityBridge
                        UiHelpers.openHome(navigator, activity, null, 6)
                    }
                    activity.finish()
                }
                Unit
            }
            19 -> {
                val scope = p1 as RunCatchingScope
                // Sets up the messaging session singleton for the application. It builds a config,
                // stores the context, API key and config, restores the saved identity, starts
                // token handling, hooks activity tracking, creates the in-app manager, applies
                // offline mode and processes a pending push action.
                val config = AuthConfig()
                config.customActionHandler = RunCatchingScope.defaultHandler
                config.pushIntegrationName = "com.tippingcanoe.hukd"
                val application = target as Application
                config.urlHandler = TokenListener(application, 21)
                config.authHandler = ObjectHolder(scope)
                config.logLevel = 6
                // Handlers are set on one config and then copied into a new AuthConfig, and that
                // copy is what the session stores.
                val builtConfig = AuthConfig(config)
                val context = target as Application
                val apiKey = context.getString(R.string.iterable_api_key)
                AppSession.instance.context = context.applicationContext
                AppSession.instance.apiKey = apiKey
                AppSession.instance.config = builtConfig
                // If the stored config is still null, a default config is installed so that later
                // reads of session.config have a value.
                if (AppSession.instance.config == null) {
                    val current = AppSession.instance
                    val defaults = AuthConfig()
                    current.config = AuthConfig(defaults)
                }
                val session = AppSession.instance
                // The saved email, user id and auth token are read only when preferences are
                // available; otherwise an error is logged and those fields keep their current
                // values.
                val shared = session.preferences()
                if (shared != null) {
                    val prefs = shared.prefs as SharedPreferences
                    session.email = prefs.getString("iterable-email", null)
                    session.userId = prefs.getString("iterable-user-id", null)
                    session.authToken = prefs.getString("iterable-auth-token", null)
                } else {
                    Logger.logError()
                }
                // Token handling runs only when an auth handler is set, which the config above
                // does. A saved token is handled directly; without one, a refresh is scheduled
                // with 10000.
                if (session.config.authHandler != null) {
                    if (session.authToken != null) {
                        session.authManager().handleToken(session.authToken)
                    } else {
                        Logger.log(3)
                        session.authManager().scheduleRefresh(10000L)
                    }
                }
                val tracker = IterableActivityTracker.instance
                // The static flag keeps the lifecycle callbacks from being registered more than
                // once, while the listener below is added on every run whatever the flag says.
                if (!IterableActivityTracker.registered) {
                    IterableActivityTracker.registered = true
                    (context.applicationContext as Application).registerActivityLifecycleCallbacks(tracker.callbacks)
                }
                tracker.addListener(AppSession.instance.activityListener)
                // The in-app manager is created only when none exists yet.
                if (AppSession.instance.inAppManager == null) {
                    val session2 = AppSession.instance
                    val session3 = AppSession.instance
                    val inAppHandler = AppSession.instance.config.inAppHandler
                    session2.inAppManager = InAppManager(session3, inAppHandler)
                }
                // Offline mode comes from the saved configuration and defaults to false when
                // nothing is stored.
                val offline = context.getSharedPreferences("itbl_saved_configuration", 0)
                    .getBoolean("itbl_offline_mode", false)
                AppSession.instance.apiClient.setOfflineMode(offline)
                IterablePushNotificationUtil.processPendingAction(context)
                // Device attributes are sent only when isFireTv returns true, and a JSON failure
                // is logged instead of stopping initialisation.
                if (AppUtils.isFireTv(context.packageManager)) {
                    try {
                        val root = JSONObject()
                        val device = JSONObject()
                        AppUtils.putDeviceDetails(device, context, AppSession.instance.deviceId())
                        root.put("FireTV", device)
                        AppSession.instance.apiClient.updateDeviceAttributes(root)
                    } catch (e: JSONException) {
                        Logger.logException()
                    }
                }
                Unit
            }
            20 -> {
                // p1 carries the value to show; the activity displays it through ComposeSupport.
                val event = p1 as ShowBririnia
                val activity = target as ExplorationThreadListActivity
                // Only checked for initialization; the bridge itself is not needed here
                activity.bririniaUtilsBridge
                ComposeSupport.showBririnia(activity, event.bririnia)
                Unit
            }
            // The result is always the target's toPixels(56), whatever number p1 holds, but p1
            // must still be a Number or the cast fails.
            21 -> {
                (p1 as Number).toFloat()
                (target as ConfigProvider).toPixels(56)
            }
            22 -> {
                val destination = p1 as Destination
                // The destination is wrapped with the user_type_banner and own_user_profile labels
                // into an OpenDestinationCommand.
                val commands = (target as OwnUserProfileViewModel).commands
                val open = OpenDestination(destination, "user_type_banner", "own_user_profile", null)
                commands.value = OpenDestinationCommand(open)
                Unit
            }
            23 -> {
                // Like case 22, but it wraps the OpenDestination with LiveEvents.wrap and uses the
                // user_profile label.
                val destination = p1 as Destination
                (target as UserProfileViewModel).commands
                    .value = LiveEvents.wrap(OpenDestination(destination, "user_type_banner", "user_profile", null))
                Unit
            }
            24 -> {
                // Kotlin's substring(IntRange) includes both ends, so range 2..4 on "abcdef" gives
                // "cde".
                val range = p1 as IntRange
                (target as CharSequence).substring(range)
            }
            // p1 is the effect job's completion cause, or null when the job ended normally.
            25 -> onRecomposerJobCompleted(p1 as Throwable?)
            // p1, of any type, is recorded as a read on the target data source.
            26 -> {
                (target as DataSource).recordRead(p1)
                Unit
            }
            27 -> {
                val response = p1 as HttpResponse
                val store = target as AuthUserRemoteStoreImpl
                // Cases 27, 28 and else share DestinationTypeParser.parseResponse and differ only
                // in the owner object and its parser.
                DestinationTypeParser.parseResponse(store, store.parser, response)
            }
            28 -> {
                val response = p1 as HttpResponse
                val factory = target as CountryConfigurationApiFactory
                DestinationTypeParser.parseResponse(factory, factory.parser, response)
            }
            else -> {
                // Every caseId outside 0..28 ends up here.
                val response = p1 as HttpResponse
                val factory = target as CsatApiFactory
                DestinationTypeParser.parseResponse(factory, factory.parser, response)
            }
        }
    }

    /**
     * Shuts the recomposer down once its effect job ends, with cause holding the job's failure or
     * null.
     */
    private fun onRecomposerJobCompleted(cause: Throwable?): Unit {
        val cancellation = CancellationException("Recomposer effect job completed")
        // Chaining the cause lets anyone holding this cancellation see why the effect job ended.
        cancellation.initCause(cause)
        val recomposer = target as Recomposer
        // State changes and the runner cancellation happen together under stateLock, so no other
        // code taking that lock sees them half done.
        synchronized(recomposer.stateLock) {
            val runnerJob = recomposer.runnerJob
            // With a live runner job, the state goes to ShuttingDown, the runner is cancelled, the
            // pending continuation is dropped and a RecomposerTask holding the cause is set to run
            // when the runner completes. Without a runner, closeCause is recorded and the state
            // goes straight to ShutDown.
            if (runnerJob != null) {
                recomposer.stateFlow.value = RecomposerState.ShuttingDown
                runnerJob.cancel(cancellation)
                recomposer.workContinuation = null
                val task = RecomposerTask(2, recomposer, cause)
                runnerJob.invokeOnCompletion(task)
            } else {
                recomposer.closeCause = cancellation
                recomposer.stateFlow.value = RecomposerState.ShutDown
            }
        }
        return Unit
    }
}
