/*
 * Bundles many unrelated single-argument callbacks into one type: the caseId fixed at construction
 * picks a when branch, and that branch casts receiver, extra and the invoked argument to the types
 * it expects. Branches remove awaiters under a lock, shut a scheduler down, route pager and
 * privacy commands to fragments and activities, feed list adapters, complete futures and place
 * layouts. A caseId paired with values of the wrong types fails with ClassCastException at the
 * first cast in its branch. Any caseId with no branch of its own cancels the captured signal and
 * job.
 */
package app.layout

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import app.auth.LoginFragment
import command.GlobalCommandHandler as GlobalCommandBinding
import app.choiceitems.ChoiceItem
import emptystate.LoadingPlaceholder
import app.choicelist.ZalleTorAdapter
import app.dialogs.DialogHelper
import app.submission.state.DealState
import app.submission.state.VoucherState
import app.sellezo.SelleZoDelegate
import app.host.AwaiterHost
import app.host.ItemHost
import app.images.ImageLoader
import app.launching.LaunchMode
import thread.mainlist.MainViewPagerFragment
import app.menu.MenuBottomSheetDialogFragment
import presentation.threadlist.GlobalCommand
import app.pagerevents.PagerEvent
import app.pagerevents.ShowPostThreadSheet
import presentation.threadlist.StartThreadCreation
import app.postthread.PostThreadFragment
import app.zalletor.ChoicesCompleted
import app.zalletor.ContinueLaunch
import app.zalletor.Loaded
import app.zalletor.Loading
import app.zalletor.PrivacyCommand
import app.zalletor.RequireConsent
import app.zalletor.ShowOptions
import app.zalletor.UserZalleTorOptionsFragment
import app.query.QueryExecutor
import app.tags.GroupTag
import app.textstyle.applyTextStyle
import app.threaddetail.DiscussionFeedbackPreviewModel
import app.threaddetail.ThreadAdditionalInfoDisplayModel
import app.threadviews.AdditionalInfoBinding
import app.threadviews.ThreadDetailEventWrapper
import com.facebook.internal.CallbackManagerImpl
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import com.tippingcanoe.hukd.R
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable

// Single-argument callback whose behaviour is selected by caseId, using the captured receiver and extra.
class RecomposerTask(val caseId: Int, val receiver: Any?, val extra: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Inputs are cast again on every call, so the captured values must match the caseId for the
     * whole life of the object.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Removes the awaiter held in the ref while holding the clock's lock. If the ref was
            // never filled, this throws instead of removing nothing.
            0 -> {
                val clock = receiver as FrameClock
                val awaiterRef = extra as Ref.ObjectRef<*>
                synchronized(clock.lock) {
                    val awaiters = clock.awaiters
                    val awaiter = awaiterRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                    awaiters.remove(awaiter as FrameAwaiter)
                }
            }
            // Same removal as case 0, but the awaiter is the captured continuation itself, so
            // there is no unset case.
            1 -> {
                val host = receiver as AwaiterHost
                val awaiter = extra as CancellableContinuation<*>
                synchronized(host.lock) {
                    host.awaiters.remove(awaiter)
                }
            }
            2 -> {
                val cause = p1 as Throwable?
                val scheduler = receiver as CompositionScheduler
                synchronized(scheduler.lock) {
                    // The extra becomes the close cause, with the invoking cause attached as
                    // suppressed unless that cause is a cancellation. A null extra leaves
                    // closeCause null and attaches nothing. Both writes happen inside the lock, so
                    // code that holds the same lock sees the cause and the ShutDown state
                    // together.
                    scheduler.closeCause = (extra as Throwable?)?.apply {
                        val suppressed = if (cause is CancellationException) null else cause
                        if (suppressed != null) {
                            addSuppressed(suppressed)
                        }
                    }
                    scheduler.stateFlow.value = RecomposerState.ShutDown
                }
            }
            // Records the argument as read on the composition, and also adds it to the extra when
            // one was captured.
            3 -> {
                (receiver as TrackedComposition).recordRead(p1)
                (extra as Z.b_2?)?.add(p1)
            }
            4 -> {
                (receiver as SelleZoDelegate).context.setElevationOnBackground(p1 as ImageView, (extra as GroupTag).tagIcon)
            }
            5 -> {
                val event = p1 as PagerEvent?
                val fragment = receiver as MainViewPagerFragment
                // Only three event kinds are acted on; any other event, including null, is
                // ignored. Thread creation launches a screen, passing a JSON screen name and the
                // selected thread type id in the bundle.
                if (event is StartThreadCreation) {
                    val launcher = fragment.mssuLauncher
                    val screenName = JSONObject().put("screen_name", "thread_post_type_selection").toString()
                    val context = OcularContext(screenName)
                    val bundle = Bundle(1)
                    bundle.putLong("com.pelnono.presentation.extras:selected_thread_type_id", event.threadType.id)
                    launcher.launch(Pair(context, bundle))
                } else if (event == ShowPostThreadSheet) {
                    val fragmentManager = fragment.b0()
                    val dialog = PostThreadFragment()
                    dialog.show(fragmentManager, "PostThreadBottomSheetFragment")
                    DialogHelper.onShown(dialog)
                } else if (event is GlobalCommand) {
                    (extra as GlobalCommandBinding).handleCommand(event.command)
                }
            }
            // The reset to 0 runs inside a coroutine launched in the receiver scope, so it happens
            // when that scope dispatches it, not during invoke.
            6 -> {
                val intState = extra as ParcelableSnapshotMutableIntState
                (receiver as CoroutineScope).launch {
                    intState.intValue = 0
                }
            }
            // Converts the receiver's d() result to Float for both d and e, then passes the x and
            // y of the extra's Offset to l and m. Each value is cast where it is used, so a value
            // of the wrong type fails at that call.
            7 -> {
                val layer = p1 as q0.L_2
                val scale = receiver as A.e_2
                layer.d((scale.d() as Number).toFloat())
                layer.e((scale.d() as Number).toFloat())
                val offset = extra as A.e_2
                layer.l((offset.d() as Offset).x)
                layer.m((offset.d() as Offset).y)
            }
            8 -> {
                val command = p1 as PrivacyCommand
                val activity = receiver as UserZalleTorActivity
                // Adds the options fragment on top of the current content and puts it on the back
                // stack, then shows the header and sets the options title.
                if (command is ShowOptions) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, 0, 0)
                    transaction.add(R.id.activity_user_privacy_choices_content, UserZalleTorOptionsFragment(), "UserZalleTorOptionsFragment")
                    transaction.addToBackStack(null)
                    transaction.commit()
                    activity.headerView().visibility = View.VISIBLE
                    activity.setTitle(R.string.fragment_user_privacy_choices_options_title)
                } else if (command is ChoicesCompleted) {
                    // The ordinal of the completion source picks the outcome. For 0 or 1 with
                    // saved choices, the activity continues in place unless it was launched for a
                    // result, in which case it finishes with RESULT_OK (-1). Ordinal 2 always
                    // finishes with RESULT_OK. Any other ordinal does nothing.
                    val ordinal = command.from.ordinal
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal == 2) {
                            activity.setResult(-1)
                            activity.finish()
                        }
                    } else if (command.haveUserChoicesBeenSaved) {
                        if (!(extra as LaunchMode).isForResult()) {
                            activity.continueAfterSave()
                        } else {
                            activity.setResult(-1)
                            activity.finish()
                        }
                    } else {
                        // Unsaved choices go back one screen, but only when more than one entry is
                        // stacked, so the last remaining entry is not popped here.
                        val fragmentManager = activity.supportFragmentManager
                        if (fragmentManager.backStackEntryCount > 1) {
                            activity.supportFragmentManager.popBackStack()
                            activity.onBackStackPopped()
                        }
                    }
                }
            }
            9 -> {
                val adapter = receiver as ZalleTorAdapter
                // Loading shows a single placeholder row. Loaded shows the real list and enables
                // and reveals the button. Any other state leaves the list unchanged.
                if (p1 is Loading) {
                    adapter.submitList(listOf(LoadingPlaceholder))
                } else if (p1 is Loaded) {
                    adapter.submitList(p1.userZalleTor)
                    val button = extra as Button
                    button.isEnabled = true
                    button.visibility = View.VISIBLE
                }
            }
            10 -> {
                val output = receiver as androidx.lifecycle.U_2
                val previous = output.d()
                val firstTime = extra as Ref.BooleanRef
                // Emits only on the first call or on a real change. With firstTime set, even null
                // is emitted once. After that, null→"x" emits, "x"→"x" does not, and "x"→null
                // emits because previous is non-null and differs.
                if (firstTime.element || previous == null && p1 != null || previous != null && previous != p1) {
                    firstTime.element = false
                    output.l(p1)
                }
            }
            11 -> {
                // compareAndSet lets only the first call after the flag becomes true pass the
                // argument on. Later calls see false until the flag is set again.
                if (((receiver as androidx.lifecycle.U_2).m as AtomicBoolean).compareAndSet(true, false)) {
                    (extra as androidx.lifecycle.W_2).b(p1)
                }
            }
            12 -> {
                (receiver as cg.d_2).c.removeCallbacks(extra as Runnable)
            }
            13 -> {
                val modifier = (p1 as Modifier).c(extra as Modifier)
                (receiver as androidx.compose.ui.node.a_2).W(modifier)
            }
            14 -> {
                val popup = receiver as e1.s_2
                popup.setPositionProvider(extra as e1.v_2)
                popup.m()
                // Returns a new e1.h_2() instead of Unit, after the receiver gets the extra
                // through setPositionProvider and m() has been called.
                return e1.h_2()
            }
            15 -> {
                val item = p1 as ChoiceItem?
                val host = receiver as ItemHost?
                if (host != null) {
                    // When a host is present, a null item fails at !!. When there is no host, the
                    // item is never read.
                    QueryExecutor.execute(host, item!!, extra as ImageLoader)
                }
            }
            16 -> {
                val itemId = (p1 as Number).toInt()
                // The result bundle always carries the item id. The payload key is present only
                // when a payload was captured, so whoever reads the result finds it missing
                // otherwise.
                val bundle = Bundle(2)
                bundle.putInt("result_key:item_id", itemId)
                val payload = extra as Parcelable?
                if (payload != null) {
                    bundle.putParcelable("result_key:payload", payload)
                }
                val fragment = receiver as MenuBottomSheetDialogFragment
                fragment.setFragmentResult("request_key:MenuBottomSheetDialogFragment", bundle)
                fragment.Y0()
            }
            17 -> {
                val result = p1 as ActivityResult
                val resultCode = result.resultCode
                // -1 is Activity.RESULT_OK. Only a successful result goes to the callback manager,
                // under the login request code; any other result code finishes the extra activity.
                if (resultCode == -1) {
                    (receiver as LoginFragment).callbackManager()
                        .onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), resultCode, result.data)
                } else {
                    (extra as FragmentActivity).finish()
                }
            }
            18 -> {
                val zIndex = (extra as k0.n_2).O
                D0.M_2.c(receiver as Placeable, 0, 0, zIndex)
            }
            19 -> {
                val cause = p1 as Throwable?
                val completer = receiver as CallbackToFutureAdapter.Completer<Any?>
                // A failure is split by type: a cancellation cancels the future, and any other
                // cause fails it. With no cause, the value comes from getCompleted, which throws
                // if the Deferred has not completed, so this branch must run only after it has
                // finished.
                if (cause != null) {
                    if (cause is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(cause)
                    }
                } else {
                    completer.set((extra as Deferred<Any?>).getCompleted())
                }
            }
            20 -> {
                val layerBlock = (extra as q0.n_2).O
                // Cases 20 and 21 differ only in the field the layer block is read from; both
                // place the receiver at 0, 0 through D0.M_2.k.
                D0.M_2.k(p1 as D0.M_2, receiver as Placeable, 0, 0, layerBlock, 4)
            }
            21 -> {
                val layerBlock = (extra as q0.P_2).e0
                D0.M_2.k(p1 as D0.M_2, receiver as Placeable, 0, 0, layerBlock, 4)
            }
            22 -> {
                val command = p1 as PrivacyCommand
                val activity = receiver as MainActivity
                if (command is ContinueLaunch) {
                    val savedInstanceState = extra as Bundle?
                    activity.initContent(savedInstanceState)
                    // Only a fresh start with no saved state counts as a launch. The counter goes
                    // up by one, for example from 3 to 4, and the date is written only while it is
                    // still 0, so it keeps the time of the first counted launch.
                    if (savedInstanceState == null) {
                        val prefs: SharedPreferences = activity.getSharedPreferences("onboarding_preferences", 0)
                        val editor: SharedPreferences.Editor = prefs.edit()
                        val launchesSinceLastOnboarding: Int = prefs.getInt("launch_since_last_post_deal_onboarding", 0)
                        val firstLaunchedDate: Long = prefs.getLong("last_date_post_deal_onboarding", 0L)
                        editor.putInt("launch_since_last_post_deal_onboarding", launchesSinceLastOnboarding + 1)
                        if (firstLaunchedDate == 0L) editor.putLong("last_date_post_deal_onboarding", System.currentTimeMillis())
                        editor.apply()
                    }
                } else {
                    // Any other command opens the privacy choices activity for a result and tells
                    // it whether consent is required.
                    val baseContext = activity.baseContext
                    activity.startActivityForResult(UserZalleTorActivity.newIntent(baseContext, command is RequireConsent), 20443)
                }
            }
            23 -> {
                val view = p1 as TextView
                val info = receiver as ThreadAdditionalInfoDisplayModel
                // The model's text style is applied before the text is rendered with its
                // decoration.
                applyTextStyle(view, info.textStyle)
                (extra as AdditionalInfoBinding).textRenderer.render(view, decoration = info.decoration)
            }
            24 -> {
                val view = p1 as TextView
                (receiver as ThreadDetailEventWrapper).textRenderer.render(view, (extra as DiscussionFeedbackPreviewModel).previewText())
            }
            25 -> {
                val focusState = p1 as o0.s_2
                // Does nothing while the receiver state is false. Otherwise the extra becomes true
                // only for the fourth focus state.
                if ((receiver as MutableState<Boolean>).value) {
                    // The first three focus states count as focused, the fourth as not focused.
                    val hasFocus = when (focusState.ordinal) {
                        0, 1, 2 -> true
                        3 -> false
                        else -> throw NoWhenBranchMatchedException()
                    }
                    (extra as MutableState<Boolean>).value = !hasFocus
                }
            }
            26 -> {
                val focusState = p1 as o0.s_2
                // Calls the extra only when a() is false and the deal query has at least one
                // character; a null or empty query suppresses the call.
                if (!focusState.a()) {
                    val text = (receiver as DealState).form.query.text
                    if (text != null && text.length > 0) {
                        (extra as () -> Any?).invoke()
                    }
                }
            }
            27 -> {
                // Focus is cleared before the callback receives the value.
                val value = p1 as Boolean
                (receiver as o0.h_2).clearFocus()
                (extra as (Boolean) -> Any?).invoke(value)
            }
            28 -> {
                val focusState = p1 as o0.s_2
                // Same rule as case 26, applied to the voucher query.
                if (!focusState.a()) {
                    val text = (receiver as VoucherState).form.query.text
                    if (text != null && text.length > 0) {
                        (extra as () -> Any?).invoke()
                    }
                }
            }
            else -> {
                (receiver as CancellationSignal?)?.cancel()
                (extra as Job).cancel(null)
            }
        }
        // This is the result of every branch that does not return early, including the fallback
        // that cancels the optional signal and the job.
        return Unit
    }
}
