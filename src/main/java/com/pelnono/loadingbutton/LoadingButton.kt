/*
 * Extends the AppCompat button with a loading mode that hides the label and shows an animated,
 * tinted ring drawable instead. Setting isLoadingStateEnabled to true saves the text, relative
 * padding and compound drawables, then places the ring in the start or end compound slot and pads
 * the button so the ring sits at the start, centre or end. Turning it off puts the saved values
 * back. With no width yet, the padding is deferred to onSizeChanged through pendingLoadingStart,
 * and the flag survives state save and restore through SavedState.
 */
package com.pelnono.loadingbutton

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.tippingcanoe.hukd.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class LoadingButton : AppCompatButton {

    /**
     * These are filled only when loading is switched on and read back when it is switched off;
     * they stay null until the first switch on.
     */
    private var savedText: String? = null
    private var savedPadding: IntArray? = null
    private var savedCompoundDrawables: Array<Drawable>? = null
    private var loadingEnabled = false
    private var pendingLoadingStart = false

    private val loadingRingGravity: Int
    private val loadingRing: RotateDrawable

    var isLoadingStateEnabled : Boolean
        get() = loadingEnabled
        set(enable) {
            // This guard turns repeated sets with the same value into no-ops, so a second enable
            // cannot overwrite the saved text with null.
            if (this.loadingEnabled != enable) {
                this.loadingEnabled = enable
                if (enable) {
                    savedText = text.toString()
                    // Stored in relative order start, top, end, bottom, the same order
                    // setPaddingRelative takes on restore.
                    savedPadding = intArrayOf(paddingStart, paddingTop, paddingEnd, paddingBottom)
                    savedCompoundDrawables = compoundDrawablesRelative
                    text = null
                    // Centre padding is computed from width, so before layout (width 0) the work
                    // waits for onSizeChanged.
                    if (width > 0) {
                        updateLoadingPadding()
                    } else {
                        pendingLoadingStart = true
                    }
                    // Centre gravity also uses the start slot; the centring comes from the start
                    // padding in updateLoadingPadding.
                    val showLoadingOnStart: Boolean = loadingRingGravity != RING_GRAVITY_END
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (showLoadingOnStart) loadingRing else null,
                        null,
                        if (showLoadingOnStart) null else loadingRing,
                        null
                    )
                } else {
                    text = savedText
                    savedPadding?.run {
                        setPaddingRelative(
                            this[0],
                            this[1],
                            this[2],
                            this[3]
                        )
                    }
                    savedCompoundDrawables?.run {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            this[0],
                            this[1],
                            this[2],
                            this[3]
                        )
                    }
                }
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.loadingButtonStyle) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingButton, R.attr.loadingButtonStyle, 0)
        // Index 1: ring gravity, index 0: ring tint
        loadingRingGravity = a.getInt(1, getDefaultLoadingRingGravity())
        // With no tint attribute, the ring follows the button's text colours.
        val color = a.getColorStateList(0) ?: textColors
        val loadingRing = ContextCompat.getDrawable(getContext(), R.drawable.loading_ring) as RotateDrawable

        loadingRing.level = 5_000

        val loadingRingAnim = AnimatorInflater.loadAnimator(getContext(), R.animator.rotation_level) as ObjectAnimator
        loadingRingAnim.target = loadingRing
        loadingRingAnim.start()

        val drawable = loadingRing.drawable as GradientDrawable
        DrawableCompat.setTintList(drawable, color)
        drawable.level = 5_000
        val mutableDrawable = drawable.mutate()
        val loadingCircleAnim = AnimatorInflater.loadAnimator(getContext(), R.animator.ring_level) as ObjectAnimator
        loadingCircleAnim.target = mutableDrawable
        loadingCircleAnim.start()
        this.loadingRing = loadingRing

        a.recycle()
    }

    @SuppressLint("RtlHardcoded")
    private fun getDefaultLoadingRingGravity() : Int {
        // Only an exact match counts, so a gravity that combines flags, such as START together
        // with CENTER_VERTICAL, falls to the centre case.
        return when (gravity) {
            Gravity.LEFT, Gravity.START -> RING_GRAVITY_START
            Gravity.RIGHT, Gravity.END  -> RING_GRAVITY_END
            else                        -> RING_GRAVITY_CENTER
        }
    }

    fun updateLoadingPadding() {
        val newStart = when(loadingRingGravity) {
            RING_GRAVITY_START  -> resources.getDimensionPixelSize(R.dimen.button_loading_ring_padding_horizontal)
            // For example, width 200 and a ring 40 wide give start padding 80, putting the ring's
            // start edge at 80 and its middle at 100.
            RING_GRAVITY_CENTER -> (width / 2) - (loadingRing.intrinsicWidth / 2)
            RING_GRAVITY_END    -> 0
            else                -> 0
        }
        val newEnd = when(loadingRingGravity) {
            RING_GRAVITY_START  -> 0
            RING_GRAVITY_CENTER -> 0
            RING_GRAVITY_END    -> resources.getDimensionPixelSize(R.dimen.button_loading_ring_padding_horizontal)
            else                -> 0
        }
        // Top and bottom padding are kept; only the horizontal sides change.
        setPaddingRelative(newStart, paddingTop, newEnd, paddingBottom)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state that is not a SavedState leaves the loading flag untouched.
        val ss = state as? SavedState
        ss?.run {
            isLoadingStateEnabled = loadingState
        }
        super.onRestoreInstanceState(ss?.superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            loadingState = loadingEnabled
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // This runs once after a deferred enable, when the width is first known; later resizes do
        // not recompute the centre padding.
        if (pendingLoadingStart) {
            updateLoadingPadding()
            pendingLoadingStart = false
        }
    }

    class SavedState : BaseSavedState {

        companion object {
            @JvmField val CREATOR = SavedStateCreator()
        }

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads the single int written by writeToParcel, where 1 means loading.
         */
        constructor(source: Parcel) : super(source, null) {
            loadingState = source.readInt() == 1
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(if (loadingState) 1 else 0)
        }

        var loadingState: Boolean = false
    }

    companion object {
        /**
         * These are the ring gravity values read from the attribute at index 1; any other value
         * gets the start slot and no extra horizontal padding.
         */
        private const val RING_GRAVITY_START = 0
        private const val RING_GRAVITY_CENTER = 1
        private const val RING_GRAVITY_END = 2
    }
}
