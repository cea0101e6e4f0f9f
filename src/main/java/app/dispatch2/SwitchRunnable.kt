/*
 * Bundles five unrelated UI and background jobs behind one Runnable so each can be posted or run
 * with four untyped captured values. Each branch casts the four fields to the types it needs, so
 * the caller must put them in exactly the positions that branch reads. Branch 0 resolves a backend
 * by name, hands it an event and reports success or the exception to a callback. Branches 1, 2 and
 * the default update list or thread screens after a view state renders. Branch 3 passes a value to
 * each scheduler and then calls a helper with the database, and branch 4 runs a feature-based
 * prediction and passes on its first result.
 */
package app.dispatch2

import android.view.View
import app.adapter.delegates.CommentRowDelegate
import app.exploration3.DelegatingRecyclerFragment
import app.fragment.ThreadDetailFragment
import app.list.DelegateAdapter
import app.screen.EmptyStateContent
import app.screen.ErrorState
import app.screen.SectionState
import app.screen.UserActionListFragment
import app.settings.AnimationState
import app.thread.AbstractThreadActivity
import app.thread.DiscussionThreadBaseActivity
import app.threaddetail.LoadedThreadDetail
import app.threaddetail.ThreadDetailData
import androidx.work.impl.WorkDatabase
import com.pelnono.apps.android.app.activity.DealThreadActivity
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import presentation.threadlist.AdapterFlagSetter
import presentation.threadlist.ItemList
import presentation.threadlist.ItemSource
import presentation.threadlist.ThreadListFragment
import presentation.threadlist.ThreadListLoaded
import a4.I_2

/**
 * Runnable that runs one of several tasks, chosen by [switchingField], on the captured values.
 */
class SwitchRunnable(val field1: Any?, val field2: Any?, val field3: Any?, val field4: Any?, val switchingField: Int) : Runnable {
    /**
     * A field of the wrong type makes its cast throw ClassCastException before the branch does any
     * work. Any switchingField other than 0 to 4 falls through to the last branch.
     */
    override fun run() {
        when (switchingField) {
            0 -> {
                val Post = field2 as v4.i
                val Inflate = field3 as s4.g_2
                val consumeUnmatchedChunk = field4 as v4.h_2
                val scheduler = field1 as A4.c_2
                // Warnings in this branch go to the static f of the scheduler class, not to a
                // member of the instance.
                val payload = A4.c_2.f
                try {
                    // The backend named by Post.a is looked up through scheduler.c. A null result
                    // is reported to Inflate as an IllegalArgumentException instead of being
                    // thrown.
                    val transport = scheduler.c.a(Post.a)
                    if (transport == null) {
                        val message = "Transport backend '" + Post.a + "' is not registered"
                        payload.warning(message)
                        Inflate.c(IllegalArgumentException(message))
                    } else {
                        val event = (transport as t4.b_2).a(consumeUnmatchedChunk)
                        (scheduler.e as C4.l).A(A4.b_2(scheduler, Post, event, 0))
                        // Inflate.c(null) is reached only after the work is handed to scheduler.e.
                        // Any exception from the lookup, the conversion or the hand-off is caught
                        // below, logged and passed to Inflate.c instead.
                        Inflate.c(null)
                    }
                } catch (exception: Exception) {
                    payload.warning("Error scheduling event ${exception.message}")
                    Inflate.c(exception)
                }
            }
            1 -> {
                val fragment = field1 as ThreadListFragment
                val view = field2 as View
                val adapter = field4 as DelegateAdapter
                // The delegate is notified first. The adapter flag change is then posted to the
                // view's queue, so it runs on a later turn rather than inline, and the fragment
                // refreshes.
                fragment.delegate.onViewStateRendered.invoke()
                view.post(AdapterFlagSetter(adapter, 0))
                fragment.refresh()
                val viewState = field3 as ItemSource
                // Only a ThreadListLoaded state can carry an item to display, and only then does
                // the list scroll to that item's position.
                val viewState2 = viewState as? ThreadListLoaded
                val invoke = viewState2?.itemToDisplay
                if (invoke != null) {
                    DelegatingRecyclerFragment.scrollTo(fragment, invoke.position, true, 2)
                }
                // Both the item list and the error state get the animation post, and every other
                // state skips it.
                if (viewState is ItemList || viewState is presentation.threadlist.ErrorState) {
                    view.post(AnimationState(fragment, 1))
                }
            }
            2 -> {
                val fragment = field2 as ThreadDetailFragment
                // The shared BooleanRef keeps across runs whether the open-URI menu item is shown,
                // so the menu changes only when the items switch between empty and non-empty. For
                // example, the first non-empty list sets it to true and shows the item. A later
                // empty list sets it to false, hides the item and resets the thread view model. A
                // second non-empty list in a row does nothing.
                val setDealThreadDataVisibilityAlreadyCalled = field3 as Ref.BooleanRef
                val commentAdapterDelegate = field4 as CommentRowDelegate
                val threadDetailData = field1 as LoadedThreadDetail
                // A loaded thread re-enables the menu and posting. Any other state resets the
                // thread view model, hides the menu and disables posting, but only when the
                // fragment has an activity.
                if (threadDetailData is ThreadDetailData) {
                    // The emitted flag is true only while the thread is not closed.
                    fragment.threadViewModelDelegate.value.emitFlag(!threadDetailData.thread.isClosed())
                    val thread = threadDetailData.thread
                    fragment.threadDataViewModelDelegate.value.setCommentSortBy(thread.commentSortBy)
                    fragment.threadDataViewModelDelegate.value.onThreadLoaded(thread)
                    val activity = fragment.W()
                    if (activity != null) {
                        if (activity is DealThreadActivity) {
                            if (!threadDetailData.items.isEmpty()) {
                                if (!setDealThreadDataVisibilityAlreadyCalled.element) {
                                    setDealThreadDataVisibilityAlreadyCalled.element = true
                                    activity.openUriMenuItemVisible = true
                                    activity.updateOptionsMenuState()
                                }
                            } else if (setDealThreadDataVisibilityAlreadyCalled.element) {
                                setDealThreadDataVisibilityAlreadyCalled.element = false
                                activity.openUriMenuItemVisible = false
                                activity.updateOptionsMenuState()
                                fragment.threadViewModelDelegate.value.reset()
                            }
                        }
                        fragment.menuHidden = false
                        activity.invalidateOptionsMenu()
                        if (activity is AbstractThreadActivity) {
                            activity.setPosting(true)
                        }
                    }
                } else {
                    fragment.threadViewModelDelegate.value.reset()
                    val activity = fragment.W()
                    if (activity != null) {
                        fragment.menuHidden = true
                        activity.invalidateOptionsMenu()
                        if (activity is AbstractThreadActivity) {
                            activity.setPosting(false)
                        }
                    }
                }
                val threadDetailDataLoaded = threadDetailData as? ThreadDetailData
                // With a saved position, the layout manager jumps to it and the view model state
                // is refreshed. refresh() runs only when this let yields null, which is at least
                // every case with no saved position, including non-loaded states.
                val taskThreadsFromViewModel = threadDetailDataLoaded?.restorePosition?.let { bundle ->
                    fragment.listLayoutManager().k1(bundle.position, bundle.positionOffset)
                    fragment.viewModel.refreshState()
                }
                if (taskThreadsFromViewModel == null) {
                    fragment.refresh()
                }
                val threadDataLoaded = threadDetailData as? ThreadDetailData
                // Scrolling to an item collapses the app bar if the activity has one, sets the
                // comment to highlight and scrolls with the action bar height as the offset. The
                // view model state is then cleared.
                threadDataLoaded?.itemToDisplay?.let { itemToDisplay ->
                    val postingState = (fragment.W() as? DiscussionThreadBaseActivity)?.appBarLayout
                    postingState?.f(false, false, true)
                    commentAdapterDelegate.highlightedCommentId = itemToDisplay.itemIdToHighlight
                    val taskThreadsFromViewModel2 = ThreadDetailFragment.getActionBarSizePx(fragment)
                    fragment.scrollToOffset(itemToDisplay.position, taskThreadsFromViewModel2, false, true)
                    fragment.viewModel.clearState()
                }
            }
            3 -> {
                val schedulers = field1 as List<R2.f_2>
                // Every scheduler receives the same value from field2 before the helper gets the
                // whole list together with the database.
                for (consumerLock in schedulers) {
                    consumerLock.c((field2 as Z2.j_2).a)
                }
                R2.h_2.b(field3 as Q2.a_2, field4 as WorkDatabase, schedulers)
            }
            4 -> {
                val viewData = field1 as JSONObject
                val buttonText = field2 as String
                val listener = field3 as Y3.f_2
                val pathID = field4 as String
                // The whole prediction is skipped when f4.a_2.b returns true for this class.
                // Throwables that escape the inner block are passed to f4.a_2.a together with the
                // class.
                if (!f4.a_2.b(Y3.f_2::class.java)) {
                    try {
                        try {
                            // The app name is lowercased with the default locale before it is used
                            // to build both the dense and the text features.
                            val appName = I_2.n(L3.l.a()) as String
                            val appNameLowerCase = appName.lowercase(Locale.getDefault())
                            val denseFeatures = Y3.a_2.c(appNameLowerCase, viewData)
                            val textFeature = Y3.a_2.e(buttonText, listener.d, appNameLowerCase)
                            // Prediction runs only with non-null dense features, and only the
                            // first result is used. That result goes to Y3.b_2.a with the path id,
                            // and Y3.a_2.j is called unless the result equals "other".
                            if (denseFeatures != null) {
                                val predictedEvents = V3.e_2.f(
                                    V3.c_2.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictedEvents != null) {
                                    val predictedEvent = predictedEvents[0]
                                    Y3.b_2.a(pathID, predictedEvent)
                                    if (predictedEvent != "other") {
                                        Y3.a_2.j(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                        }
                    } catch (throwable: Throwable) {
                        f4.a_2.a(Y3.f_2::class.java, throwable)
                    }
                }
            }
            else -> {
                // Follows the same order as branch 1 but for the user action list, with adapter
                // flag 1 and no scrolling. The animation is posted only for empty or error section
                // states.
                val fragment = field1 as UserActionListFragment
                val view = field2 as View
                val viewState = field3 as SectionState
                val adapter = field4 as DelegateAdapter
                fragment.delegate.onViewStateRendered.invoke()
                view.post(AdapterFlagSetter(adapter, 1))
                fragment.refresh()
                if (viewState is EmptyStateContent || viewState is ErrorState) {
                    view.post(AnimationState(fragment, 22))
                }
            }
        }
    }
}
