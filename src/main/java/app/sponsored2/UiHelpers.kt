/*
 * Collects independent UI and data helpers that share no state. On the Compose side, a view
 * model's state feeds a snackbar host, and a segmented progress bar draws its track and fill
 * through one dash-drawing routine. A Room helper moves a blocking callable onto a database
 * dispatcher and ties coroutine cancellation to that work. The remaining extensions handle the
 * soft keyboard, visibility, typed Intent extras and converting a Drawable into a Bitmap.
 */
package app.sponsored2

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CancellationSignal
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.scale
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.getQueryDispatcher
import androidx.room.getTransactionDispatcher
import app.flow.rememberFlowState
import app.logging.LogCategory
import app.presentation.composable.AppSnackbar
import app.presentation.composable.SnackbarContainer
import app.threaddetail2.Logger
import app.ui.feed.ReferralViewModel
import app.util.getInputMethodManager
import com.pelnono.presentation.composable.model.SnackbarHostDisplayModel
import compat.IntentParcelables
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import theme.AppTheme
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Packs [x] into the upper 32 bits of a Long; the lower 32 bits stay zero. */
fun packHorizontalOffset(x: Int): Long = (x.toLong() shl 32) or (0L and 0xffffffffL)

@Composable
fun SnackbarHost(
    state: State<SnackbarHostDisplayModel>, onSnackbarConsumed: (SnackbarHostDisplayModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading the State during composition makes the host recompose whenever a new model arrives;
    // the same model is handed to both the container and the snackbar content.
    val snackbarDisplayModel = state.value

    SnackbarContainer(
        displayModel = snackbarDisplayModel,
        onSnackbarConsumed = onSnackbarConsumed,
        modifier = modifier,
        backgroundColor = AppTheme.colors.backgroundOld,
        snackbar = { snackbarData ->
            AppSnackbar(
                snackbarData = snackbarData,
                displayModel = snackbarDisplayModel
            )
        }
    )
}

@Composable
fun SnackbarHostForViewModel(viewModel: ReferralViewModel, modifier: Modifier = Modifier) {
    // Turns the view model's state into the State read by SnackbarHost, and reports consumed
    // snackbars back to that view model.
    SnackbarHost(
        viewModel.state.rememberFlowState(),
        viewModel::onSnackbarConsumed,
        modifier = modifier
    )
}

@Composable
fun ProgressIndicator(
    max: Int,
    progress: Int,
    modifier: Modifier = Modifier,
    progressColor: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = progressColor.copy(alpha = 0.2f),
    progressHeight: Dp = 2.dp,
    progressWidth: Dp = 6.dp
) {
    // The fraction filled, for example 3 of 4 gives 0.75. It also feeds the semantics so
    // accessibility services see the same value.
    val percent = progress.toFloat() / max
    val density = LocalDensity.current
    val gapPx = with(density) { progressWidth.toPx() }
    val heightPx = with(density) { progressHeight.toPx() }

    androidx.compose.foundation.Canvas(
        modifier = modifier
            .progressSemantics(percent)
            .height(progressHeight)
    ) {
        // Full track first, then the filled part on top of it
        drawDashedLine(
            progress = 1f,
            color = backgroundColor,
            height = heightPx,
            lineCount = max,
            dashGapPx = gapPx
        )
        // Drawn after the track so the filled dashes cover the full-width background ones.
        drawDashedLine(
            progress = percent,
            color = progressColor,
            height = heightPx,
            lineCount = max,
            dashGapPx = gapPx
        )
    }
}

/**
 * Draws [lineCount] equally wide segments separated by [dashGapPx], filled up to [progress]
 * of the whole width.
 */
fun DrawScope.drawDashedLine(
    progress: Float,
    color: Color,
    height: Float,
    lineCount: Int,
    dashGapPx: Float
) {
    val emptySpace = size.width - (lineCount - 1) * dashGapPx
    val dashSize: Float = emptySpace / lineCount

    // Counts the gaps before the progress point plus the dash width covered. Example with width
    // 100, 4 dashes and gap 6: each dash is 20.5 wide, and a progress of 0.4 gives 1*6 +
    // 20.5*4*0.4 = 38.8.
    val drawProgressX = (lineCount * progress).toInt() * dashGapPx + dashSize * lineCount * progress
    repeat(lineCount) { index ->
        val offset = (dashSize + dashGapPx) * index
        val startX = 0f + offset
        // Clips the dash at the progress point. In the example above, dash 1 starts at 26.5 and is
        // cut to 38.8, so it is drawn 12.3 wide.
        val endOffsetX = (startX + dashSize).coerceAtMost(drawProgressX)
        // Dashes starting after the progress point are skipped. A dash starting exactly on it is
        // drawn with zero width.
        if (offset <= drawProgressX) {
            drawRect(
                color = color,
                topLeft = Offset(startX, 0f),
                size = Size(endOffsetX - startX, height)
            )
        }
    }
}

@OptIn(DelicateCoroutinesApi::class)
suspend fun <R> RoomDatabase.runWithCancellation(
    isReadOnly: Boolean,
    signal: CancellationSignal?,
    @SuppressLint("UnknownNullness") callable: Callable<R>
): R {
    // Inside an open transaction the callable runs directly on the current thread, so it joins
    // that transaction instead of waiting for a dispatcher.
    if (isOpenInternal && inTransaction()) {
        return callable.call()
    }
    // Reuse the dispatcher of an enclosing transaction, if there is one.
    val context: CoroutineContext = coroutineContext
    // An enclosing transaction's dispatcher wins. Otherwise read-only work goes to the query
    // dispatcher and writes go to the transaction dispatcher.
    val transactionDispatcher =
        context[TransactionElement]?.transactionDispatcher ?: if (isReadOnly) {
            getQueryDispatcher()
        } else {
            getTransactionDispatcher()
        }
    return suspendCancellableCoroutine { continuation ->
        val job = GlobalScope.launch(transactionDispatcher) {
            try {
                continuation.resume(callable.call())
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }

        // Cancelling the awaiting coroutine cancels the launched job and the optional signal,
        // letting a running query observe the cancellation.
        continuation.invokeOnCancellation {
            job.cancel()
            signal?.cancel()
        }
    }
}

inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(
    name: String,
    clazz: Class<T>
): T? {
    return when {
        // From API 34 the typed lookup is used. Older releases read the extra untyped, and a value
        // of another class yields null instead of a cast failure.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
            IntentParcelables.getParcelableExtra(this, name, clazz)
        else -> @Suppress("DEPRECATION") getParcelableExtra<Parcelable>(name)?.takeIf {
            clazz.isInstance(it)
        } as T?
    }
}

/**
 * Only EndReasonUtil carries text. The when has no else branch, so a new subtype must be handled
 * here before this compiles.
 */
val AuthenticationActionListener.textOrNull: String?
    get() = when (this) {
        is AppComponent -> null
        is ActivationActionListener -> null
        is EndReasonUtil -> this.text
    }

fun View.hideKeyboard() {
    // Does nothing when there is no context or no input method manager.
    context?.getInputMethodManager()?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * The block runs only when the view becomes visible, after the visibility has been set. Hiding
 * uses GONE, so the view takes no layout space.
 */
inline fun View.setVisibleAndInvoke(visible: Boolean, invoke: View.() -> Unit) {
    visibility = if (visible) View.VISIBLE else View.GONE

    if (visible) {
        invoke()
    }
}

fun EditText.showKeyboard(shouldFocus: Boolean) {
    // When focus is requested and refused, the keyboard is not shown and only a log entry is
    // written.
    if (shouldFocus) {
        val editTextHasFocus = requestFocus()

        if (editTextHasFocus) {
            context?.getInputMethodManager()?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        } else {
            Logger.log(
                category = LogCategory.TOOLS,
                tag = "ViewExtensions",
                message = "showKeyboard() no view took the focus."
            )
        }
    } else {
        // Shows the keyboard without requesting focus first.
        context?.getInputMethodManager()?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Drawable.toBitmap(): Bitmap {
    val intrinsicWidth = intrinsicWidth
    val intrinsicHeight = intrinsicHeight

    // The bitmap-backed case returns the drawable's own bitmap instance when the sizes match,
    // otherwise a filtered scaled copy.
    return if (this is BitmapDrawable) {
        if (this.bitmap == null) throw IllegalArgumentException("bitmap is null")
        return if (intrinsicWidth == bitmap.width && intrinsicHeight == bitmap.height) bitmap
        else this.bitmap.scale(intrinsicWidth, intrinsicHeight, true)
        // Return the original bitmap if it doesn't need scaling
    } else {
        val bounds = bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom

        val bitmap = Bitmap.createBitmap(
            intrinsicWidth, intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        // The drawable is drawn at its intrinsic size, then its earlier bounds are restored so
        // callers still see the same bounds.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        draw(Canvas(bitmap))
        setBounds(left, top, right, bottom)

        bitmap
    }
}
