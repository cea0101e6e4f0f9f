/*
 * Adapts an Android Drawable to a Compose Painter: alpha, color filter and layout direction go to
 * the drawable, and each draw sizes the drawable to the draw area and paints it on the native
 * canvas. When the drawable invalidates itself, a snapshot-state counter is bumped, and onDraw
 * reads that counter, so Compose redraws. Scheduling requests go to a main-looper Handler.
 * onRemembered attaches the callback, makes the drawable visible and starts it if it is
 * Animatable. onForgotten and onAbandoned undo those steps in reverse order.
 */
package app.drawable2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * Built on first use by a scheduling call, without synchronization, so it relies on drawables
 * scheduling from the main thread.
 */
private val MAIN_HANDLER: Handler by lazy(LazyThreadSafetyMode.NONE, MainHandlerFactory)

class DrawablePainter(private val drawable: Drawable) : Painter(), RememberObserver {
    // Only changes to this value matter, not the number itself, because onDraw reads it to
    // register a redraw dependency.
    private var invalidateTick by mutableStateOf(0)


    // If either intrinsic dimension is negative (a drawable with no fixed size reports -1), the
    // size is Unspecified, so layout falls back to the incoming constraints.
    private var sizeState by mutableStateOf(
        if ((drawable.intrinsicWidth >= 0) && (drawable.intrinsicHeight >= 0)) {
            Size(
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat(),
            )
        } else {
            Size.Unspecified
        }
    )
    // Kept in a field because a Drawable holds its callback only through a weak reference, so an
    // unowned callback could be collected.
    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                invalidateTick++
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
                // The drawable passes a time on the uptime clock, which is the clock postAtTime
                // expects.
                MAIN_HANDLER.postAtTime(what, time)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                MAIN_HANDLER.removeCallbacks(what)
            }
        }
    }

    override val intrinsicSize: Size get() = sizeState

    init {
        /* Give the drawable its intrinsic bounds when it has them */
        if ((drawable.intrinsicWidth >= 0) && (drawable.intrinsicHeight >= 0)) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    // Maps 0..1 to 0..255, for example 0.5 gives 127.5, which rounds to 128. Values out of range
    // are clamped. Returning true tells Compose the alpha was applied here.
    override fun applyAlpha(alpha: Float): Boolean {
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(
            0,
            255,
        )
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(
        layoutDirection: LayoutDirection,
    ): Boolean {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            },
        )
        return true
    }

    override fun onRemembered() {
        drawable.callback = callback
        // The second argument restarts any animation state the drawable keeps.
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    // Stops first and detaches the callback last, so frames posted while stopping still reach this
    // painter.
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    // Abandoned means onRemembered never ran, so the same cleanup applies.
    override fun onAbandoned() {
        onForgotten()
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the tick makes this draw observe drawable invalidations.
        invalidateTick
        // Bounds follow the draw size on every frame, for example 99.6 by 40.2 becomes 100 by 40.
        val width = size.width.roundToInt()
        val height = size.height.roundToInt()
        drawable.setBounds(0, 0, width, height)
        try {
            // save and restore keep any canvas state the drawable changes from leaking into later
            // drawing.
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
