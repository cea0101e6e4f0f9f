/*
 * Gathers standalone helpers that share no state: rebuilding a post form's restored state from a
 * SavedStateHandle, packing two floats into one Long, wrapping calls into Success or Failure
 * outcomes, pushing ancestor elevation into an ElevationDrawable background, hosting a snackbar
 * from screen state, and formatting or parsing values for OkHttp-style logging, TLS names and HTTP
 * status lines. Some helpers build on each other. runOnDispatcher and runOnDispatcherWithState
 * switch dispatcher with withContext and then delegate to the suspend catching helpers.
 * refreshElevation filters the background type before calling updateElevationOffset.
 */
package app.converters

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.core.view.ViewCompat
import androidx.lifecycle.SavedStateHandle
import app.compose.flow.rememberFlowState
import app.compose.scaffold.ScreenScaffold
import app.compose.snackbar.SnackbarContent
import app.flow.ScreenState
import app.form2.PostFormValidators
import app.paging2.Failure
import app.paging2.Outcome
import app.paging2.Success
import app.postthread.PostThreadBottomSheetViewModel
import app.state.DefaultError
import app.submission.state.NorlaRaRestoredState
import app.threaddetail.ui.ThreadDisplayHelpers
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.composable.model.SnackbarHostDisplayModel
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.thread.ThreadType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.Protocol
import okhttp3.TlsVersion
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http.StatusLine
import java.net.ProtocolException
import java.util.concurrent.CancellationException

object AppUtils {
    fun SavedStateHandle.createSubmissionModel(threadType: ThreadType): NorlaRaRestoredState {
        val titleTracker = get<StringChangedTracker>("state:title")
        // errorTitle stays null when the tracker or its value is missing; otherwise the elvis
        // chain keeps the first non-null validator result, so a min-length error wins over a
        // mandatory error, which wins over the 140-character limit.
        val errorTitle = titleTracker?.value?.let { title ->
            PostFormValidators.validateMinLength(title)
                ?: PostFormValidators.validateMandatory(title)
                ?: PostFormValidators.validateMaxLength(140, title)
        }
        val category = get<CategoryValueChangedTracker>("state:category")
        // For any other thread type the saved category is dropped, and the empty
        // CategoryValueChangedTracker(null) below is used instead.
        val offerCategory = if (threadType == ThreadType.DISCUSSION) {
            category
        } else null
        val text = get<RichContentHolder>("state:description")
        return NorlaRaRestoredState(
            threadType = threadType,
            title = titleTracker ?: StringChangedTracker(null, false, false),
            text = text,
            offerCategory = offerCategory ?: CategoryValueChangedTracker(null),
            errorTitle = errorTitle
        )
    }

    /**
     * Example: 1f has bits 0x3F800000 and 2f has 0x40000000, giving 0x3F80000040000000.
     */
    fun packFloatPair(firstValue: Float, secondValue: Float): Long {
        // Raw bits of the first value go into the upper 32 bits
        val firstValueBits = firstValue.toRawBits().toLong()

        // Raw bits of the second value go into the lower 32 bits
        val secondValueBits = secondValue.toRawBits().toLong()

        // The mask is needed because toLong sign-extends, so a negative second float would
        // otherwise fill the upper 32 bits with ones and overwrite the first value.
        return (firstValueBits shl 32) or (secondValueBits and 0xFFFFFFFFL)
    }

    // Center point of the given size.
    fun halveOffset(size: Size): Offset =
        Offset(size.width / 2f, size.height / 2f)

    /**
     * Catches every Throwable, cancellation included, so this suits only non-suspending blocks.
     */
    fun <I, O> runCatchingWith(block: I.() -> O, input: I): Outcome {
        // Invokes the given function on the given object and wraps the result in a [Success] or [Failure].
        return try {
            Success(block(input))
        } catch (e: Throwable) {
            Failure(DefaultError(e, 2))
        }
    }

    suspend fun <I> runSuspendCatching(block: suspend I.() -> Outcome, input: I): Outcome {
        // Invokes the given function on the given object; failures other than cancellation become a [Failure].
        return try {
            block(input)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // Failure.
            throw e
        } catch (e: Throwable) {
            Failure(DefaultError(e, 2))
        }
    }

    /**
     * Same as runSuspendCatching, except that the block returns a plain value, which is wrapped in
     * Success here.
     */
    suspend fun <I, O> runSuspendCatchingResult(block: suspend I.() -> O, input: I): Outcome {
        return try {
            Success(block(input))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Failure(DefaultError(e, 2))
        }
    }

    suspend fun <I> I.runOnDispatcher(dispatcher: CoroutineDispatcher, block: suspend I.() -> Outcome): Any? =
        withContext(dispatcher) { runSuspendCatching(block, this@runOnDispatcher) }

    suspend fun <I, O> I.runOnDispatcherWithState(dispatcher: CoroutineDispatcher, block: suspend I.() -> O): Any? =
        withContext(dispatcher) { runSuspendCatchingResult(block, this@runOnDispatcherWithState) }

    /**
     * Sets the elevation of this view's [ElevationDrawable] background to [elevation].
     */
    fun View.setShadowElevation(elevation: Float) {
        // A null or non-ElevationDrawable background fails the is-check, so the call does nothing.
        background.let {
            if (it is ElevationDrawable) {
                it.setElevation(elevation)
            }
        }
    }

    fun View.refreshElevation() {
        background.let {
            if (it is ElevationDrawable) {
                updateElevationOffset(it)
            }
        }
    }

    fun View.updateElevationOffset(drawable: ElevationDrawable) {
        val shadowConfig = drawable.drawableState.shadowConfig
        if (shadowConfig != null && shadowConfig.enabled) {
            // Sum of the elevations of all ancestor views
            var offset = 0f
            // Only View parents are summed, and the walk stops at the first parent that is not a
            // View. Example: parents with elevations 4 and 2 give an offset of 6.
            var ancestor = parent
            while (ancestor is View) {
                offset += ViewCompat.getElevation(ancestor)
                ancestor = ancestor.parent
            }
            val state = drawable.drawableState
            // onElevationChanged runs only when the sum actually changes, so repeated refreshes
            // with the same hierarchy cause no extra callbacks.
            if (state.parentElevation != offset) {
                state.parentElevation = offset
                drawable.onElevationChanged()
            }
        }
    }

    /**
     * The rect's top-left corner is always the origin, so its right and bottom equal the size's
     * width and height.
     */
    fun rectFromOffsetAndSize(size: Size): Rect = Rect(Offset.Zero, size)

    @Composable
    fun SnackbarHost(
        state: State<ScreenState>,
        onSnackbarConsumed: (SnackbarHostDisplayModel) -> Unit,
        modifier: Modifier = Modifier
    ) {
        val value = state.value
        // The state value is read once and the same snapshot goes to both the scaffold and its
        // content.
        ScreenScaffold(value, onSnackbarConsumed, modifier) {
            SnackbarContent(value)
        }
    }

    @Composable
    fun viewModelSnackbarHost(viewModel: PostThreadBottomSheetViewModel, modifier: Modifier = Modifier) {
        // Snackbar consumption is routed back to the view model, so the view model decides what
        // happens after a snackbar is shown.
        SnackbarHost(
            state = rememberFlowState(viewModel.uiStateFlow),
            onSnackbarConsumed = viewModel::onSnackbarConsumed,
            modifier = modifier
        )
    }

    /**
     * Rounds half away from zero into µs, ms or s. Example: 1_500_000 ns takes the ms branch, and
     * (1_500_000 + 500_000) / 1_000_000 = 2 gives "2 ms". An input of 999_500 ns gives "1 ms"
     * rather than "1000 µs". An input of -1500 gives (-1500 - 500) / 1000 = -2 µs.
     */
    fun formatDuration(ns: Long): String {
        val s: String = when {
            ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
            ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
            ns <= 0 -> "${(ns - 500) / 1000} µs"
            ns < 999_500 -> "${(ns + 500) / 1000} µs"
            ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        // The seconds strings carry a trailing space so every unit is two characters wide. %6s
        // right-justifies the result, so "2 ms" becomes "  2 ms".
        return String.format("%6s", s)
    }

    /**
     * Accepts only these exact protocol names; any other string, including a differently cased
     * one, throws IllegalArgumentException.
     */
    fun parseTlsVersion(javaName: String): TlsVersion {
        return when (javaName) {
            "TLSv1.3" -> TlsVersion.TLS_1_3
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1" -> TlsVersion.TLS_1_0
            "SSLv3" -> TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }

    fun logMessage(record: Task, errorText: TaskQueue, level: String) {
        // The line holds the queue name, then the level left-justified in 22 columns, then the
        // task name. It appears only when the logger has FINE enabled.
        TaskRunner.logger.fine("${errorText.name} ${String.format("%-22s", level)}: ${record.name}")
    }

    /**
     * Any type other than 1, including negative values, falls back to CommentFrame(0).
     */
    fun createByType(type: Int): ThreadDisplayHelpers {
        return when (type) {
            0 -> CommentFrame(0)
            1 -> RegionContent()
            else -> CommentFrame(0)
        }
    }

    /**
     * Examples: "HTTP/1.1 200 OK" reads '1' at index 7 and gives HTTP_1_1 with code start 9,
     * status 200 and message "OK". "ICY 200 OK" keeps the default HTTP_1_0 with code start 4.
     * "HTTP/1.1 204" has exactly codeStart + 3 characters, so its message is "".
     */
    fun parseStatusLine(statusLine: String): StatusLine {
        // HTTP/1.1 200 OK or HTTP/1.0 200 OK or ICY 200 OK
        var protocol = Protocol.HTTP_1_0
        val codeStart = when {
            statusLine.startsWith("HTTP/1.") -> {
                // Bounds check
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                protocol = when (statusLine[7]) {
                    '0' -> Protocol.HTTP_1_0
                    '1' -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
                9
            }

            statusLine.startsWith("ICY ") -> {
                4
            }

            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }

        // Bounds check for status code
        if (statusLine.length < codeStart + 3) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        // Parse status code
        val status = try {
            statusLine.substring(codeStart, codeStart + 3).toInt()
        } catch (e: NumberFormatException) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        // Handle message string if present
        val message = if (statusLine.length > codeStart + 3) {
            // A fourth character after the code must be a space, so "HTTP/1.1 2000" is rejected
            // instead of being read as status 200.
            if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            statusLine.substring(codeStart + 4)
        } else {
            ""
        }

        return StatusLine(protocol, status, message)
    }
}
