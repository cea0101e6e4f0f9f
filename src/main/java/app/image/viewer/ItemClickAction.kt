/*
 * Runs one of eleven task bodies picked by `kind` (0 to 9, and everything else) when posted as a
 * Runnable. Each body reads `first`, `second` and `third` by casting them to the types that kind
 * expects. A caller must therefore pair each kind with matching arguments, or the cast fails with
 * a ClassCastException inside `run`. The bodies cover several jobs: completing tasks after intent
 * or callable work, forwarding HTTP results to a callback, restoring list scroll state, finishing
 * a work runner under its processor's lock, loading the emoji font, ending a view transition, and
 * passing login results to a handler.
 */
package app.image.viewer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.o0_2
import app.adapter.delegates.CommentRowDelegate
import app.adapter.delegates.UserActivityListFragment
import app.fragment.CommentRepliesFragment
import app.gallery.AppUtilsKt
import app.list.DelegateAdapter
import app.tagged.LoaderManagerCompat
import app.threaddetail.ClearErrorContinuation
import app.threaddetail.ClearErrorSuspend
import app.threaddetail.ClearLoadingSuspend
import app.threaddetail.LoadedThreadState
import app.threaddetail2.DestinationTypeParser
import app.threaddetail2.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import emoji.EmojiConfigLoader
import emojicompat.FontMetadataLoader
import emojicompat.LoadCallback
import emojicompat.MetadataLoader
import firebase.installations.TaskListener
import fragmentanim.AnimationEffect
import fragmentanim.EffectOperation
import network.ExecutorCall
import network.HttpCallback
import network.HttpResponse
import presentation.threadlist.AdapterFlagSetter
import tasks.PendingTask
import tasks.TaskCompletion
import work.WorkLogger
import worker.WorkProcessor
import worker.WorkRunner
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

/**
 * The three argument fields have no fixed type; their meaning comes only from `kind`. Any kind
 * outside 0 to 9 goes to the final branch, which needs a UserActivityListFragment, a View and a
 * DelegateAdapter.
 */
class ItemClickAction(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int
) : Runnable {

    /**
     * Expects an EmojiConfigLoader, a Logger callback and a ThreadPoolExecutor. It builds the font
     * config from the loader's context, hands the executor to the metadata loader, then starts
     * loading with a LoadCallback wrapping the callback and executor.
     */
    private fun loadEmojiFont() {
        val loader = first as EmojiConfigLoader
        val callback = second as Logger
        val executor = third as ThreadPoolExecutor

        try {
            // A null config is turned into an exception, so a missing provider goes through the
            // same catch path as any other failure.
            val config =
                DestinationTypeParser.createFontConfig(loader.context)
                    ?: throw RuntimeException(
                        "EmojiCompat font provider not available on this " + "device.",
                    )

            val metadataLoader = config.metadataLoader as FontMetadataLoader
            // The executor is written under the metadata loader's own lock, so the write is
            // ordered against any other access that holds that lock.
            synchronized(metadataLoader.lock) {
                metadataLoader.executor = executor
            }
            (config.metadataLoader as MetadataLoader).load(
                LoadCallback(callback, executor),
            )
        } catch (e: Throwable) {
            // Every throwable, including the missing-provider case, reaches the callback, and the
            // executor is shut down so it accepts no further tasks.
            callback.onFailed(e)
            executor.shutdown()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val service = first as GalleryContinuation
                val intent = second as Intent
                val taskCompletion = third as TaskCompletion<Any?>
                // The finally block completes the task with null even when processIntent throws,
                // so anyone waiting on it is released; the exception still leaves `run`.
                try {
                    service.processIntent(intent)
                } finally {
                    taskCompletion.setResult(null)
                }
            }

            1 -> {
                val call = (first as LoaderManagerCompat).call as ExecutorCall
                // Cancellation is checked on the call's delegate before dispatch. A canceled call
                // gets onFailure with an IOException, even when a response is present in `third`.
                val canceled = call.delegate.isCanceled()
                val callback = second as HttpCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as HttpResponse)
                }
            }

            2 -> {
                val call = (first as LoaderManagerCompat).call as ExecutorCall
                (second as HttpCallback).onFailure(call, third as Throwable)
            }

            3 -> {
                val fragment = second as CommentRepliesFragment
                val replyAdapterDelegate = third as CommentRowDelegate

                // Only a LoadedThreadState in `first` has an effect; any other object skips both
                // blocks. The order of priority is: saved position restore, then scroll to top,
                // then refresh.
                val loadedThreadState = first as? LoadedThreadState
                if (loadedThreadState != null) {
                    val positionToRestoreAfterBottomGapClick = loadedThreadState.positionToRestoreAfterBottomGapClick
                    if (positionToRestoreAfterBottomGapClick != null) {
                        fragment.requireLayoutManager().scrollToPositionWithOffset(
                            positionToRestoreAfterBottomGapClick.position,
                            positionToRestoreAfterBottomGapClick.positionOffset,
                        )

                        val viewModel = fragment.viewModel
                        val viewModelScope = o0_2.l(viewModel)
                        // Each scroll branch issues its scroll request first and then launches a
                        // coroutine with the view model on Dispatchers.Default.
                        viewModelScope.launch(Dispatchers.Default, block = ClearErrorContinuation(viewModel, null) as suspend CoroutineScope.() -> Unit)
                    } else if (loadedThreadState.scrollToTopAfterSkeleton) {
                        fragment.requireLayoutManager().scrollToPosition(0)

                        val viewModel2 = fragment.viewModel
                        val viewModelScope2 = o0_2.l(viewModel2)
                        viewModelScope2.launch(Dispatchers.Default, block = ClearErrorSuspend(viewModel2, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        fragment.refresh()
                    }
                }

                // This check runs regardless of which branch ran above. A state with both a
                // restore position and an item to display triggers both scrolls, and the item
                // scroll is requested last.
                val stateWithItem = first as? LoadedThreadState
                if (stateWithItem != null) {
                    val itemToDisplay = stateWithItem.itemToDisplay
                    if (itemToDisplay != null) {
                        // The highlight id is set before the scroll is requested.
                        replyAdapterDelegate.highlightedCommentId = itemToDisplay.itemIdToHighlight
                        fragment.scrollToOffset(itemToDisplay.position, 0, false, true)

                        val viewModel3 = fragment.viewModel
                        val viewModelScope3 = o0_2.l(viewModel3)
                        viewModelScope3.launch(Dispatchers.Default, block = ClearLoadingSuspend(viewModel3, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }

            4 -> {
                val processor = first as WorkProcessor
                val future = second as Future<*>
                val runner = third as WorkRunner

                // A failed or interrupted future is reported as needing a reschedule
                val needsReschedule: Boolean = try {
                    // future.get blocks until the future finishes. Interruption or an execution
                    // failure counts as true, meaning the work is reported as needing a
                    // reschedule.
                    future.get() as Boolean
                } catch (e: InterruptedException) {
                    true
                } catch (e: ExecutionException) {
                    true
                }

                synchronized(processor.lock) {
                    val workId = AppUtilsKt.toSummary(runner.workSpec)
                    val id = workId.workSpecId
                    // The runner is removed only if the entry for this id is this exact instance
                    // (identity check). A newer runner registered under the same id stays in
                    // place.
                    if (processor.findRunner(id) === runner) {
                        processor.removeRunner(id)
                    }
                    WorkLogger.get()
                    // Listeners are notified while still holding the processor lock, each one
                    // getting the work id and the reschedule flag.
                    for (listener in processor.listeners) {
                        listener.onExecuted(workId, needsReschedule)
                    }
                }
            }

            5 -> {
                loadEmojiFont()
            }

            6 -> {
                val container = first as ViewGroup
                val effect = third as AnimationEffect
                // The view transition is ended on the container before the effect is marked
                // complete.
                container.endViewTransition(second as View)
                (effect.animationInfo.operation as EffectOperation).completeEffect(effect)
            }

            7 -> {
                val callable = first as Callable<*>
                val executor = second as Executor
                val taskCompletion = third as TaskCompletion<Any?>
                // Any exception from the callable goes to setException, including the
                // ClassCastException thrown when its result is not a PendingTask. On success,
                // completion is forwarded through a listener run on the given executor.
                try {
                    (callable.call() as PendingTask<*>).addCompletionListener(executor, TaskListener(2, taskCompletion))
                } catch (e: Exception) {
                    taskCompletion.setException(e)
                }
            }

            8 -> {
                val handler = first as CustomTabLoginMethodHandler
                val request = second as LoginClient.Request
                val values = third as Bundle
                try {
                    // If either call throws a FacebookException, q is called again with null
                    // values and that exception. This includes the case where the first q call
                    // itself is what fails.
                    handler.j(request, values)
                    handler.q(request, values, null)
                } catch (e: FacebookException) {
                    handler.q(request, null, e)
                }
            }

            9 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val extras = third as Bundle
                // The service exception is caught before the general one, so it passes its error
                // details on. Other FacebookExceptions pass only their message.
                try {
                    handler.j(request, extras)
                    handler.r(request, extras)
                } catch (serviceException: FacebookServiceException) {
                    val requestError = serviceException.b
                    handler.q(
                        request,
                        requestError.d,
                        requestError.a(),
                        java.lang.String.valueOf(requestError.b),
                    )
                } catch (e: FacebookException) {
                    handler.q(request, null, e.message, null)
                }
            }

            else -> {
                val fragment = first as UserActivityListFragment
                val view = second as View
                val adapter = third as DelegateAdapter
                // The adapter flag setter is posted to the view's message queue, while refresh
                // runs at once. So refresh always starts before the posted setter runs.
                fragment.delegate.restoreCallback.invoke()
                view.post(
                    AdapterFlagSetter(
                        adapter,
                        2,
                    ),
                )
                fragment.refresh()
            }
        }
    }
}
