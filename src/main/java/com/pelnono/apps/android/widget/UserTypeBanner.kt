/*
 * A collapsible card view that shows a title, with a description and a rightmost button forming a
 * "second half" that a tap on the first-half foreground shows or hides. Every change of that state
 * goes through setSecondHalfVisibility. When animationEnabled is true it animates through a
 * delayed transition, a 180-degree arrow rotation and a cloned ConstraintSet; otherwise it sets
 * rotation and visibility directly. bind fills text and icons on every call but applies the
 * model's expandedByDefault only on the first bind, with animation suppressed so the starting
 * state appears without motion.
 */
package com.pelnono.apps.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import banner.ArrowAnimatorListener
import banner.RightmostButtonClickListener
import com.tippingcanoe.hukd.R
import common.LayoutType
import icons.bindIconToViewWithDefaults
import app.image.ImageLoader
import shimmer.Shimmerable
import textbinding.bindText
import app.threaddetail.UserTypeBannerDisplayModel

open class UserTypeBanner(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0),
        Shimmerable {

    private val titleView: TextView
    private val descriptionView: TextView
    private val rightmostButton: Button
    private val arrowView: View

    /**
     * One listener instance is reused for every arrow animation that setSecondHalfVisibility
     * starts.
     */
    private val arrowAnimationListener = ArrowAnimatorListener(view = this)

    /**
     * The first bind clears this, so later binds keep the state the user toggled to instead of
     * resetting it to expandedByDefault.
     */
    private var firstBindPending: Boolean = true
    private var secondHalfVisible: Boolean = false
    /**
     * Defaults to false, so state changes apply instantly unless a caller turns this on; bind also
     * forces it off for its own call.
     */
    var animationEnabled: Boolean = false

    init {
        inflate(context, R.layout.row_user_type_banner, this)
        setBackgroundResource(R.drawable.bg_non_elevated_card)

        titleView = findViewById(R.id.user_type_banner_title)
        descriptionView = findViewById(R.id.user_type_banner_description)
        rightmostButton = findViewById(R.id.user_type_banner_rightmost_button)
        arrowView = findViewById(R.id.user_type_banner_arrow)

        findViewById<View>(R.id.user_type_banner_first_half_foreground)
            .setOnClickListener { toggleSecondHalfVisibility() }
    }

    private fun toggleSecondHalfVisibility() {
        setSecondHalfVisibility(!secondHalfVisible)
    }

    /**
     * The state is stored before any view changes so the next toggle flips from the requested
     * value, even if an animation is still running.
     */
    private fun setSecondHalfVisibility(visible: Boolean) {
        secondHalfVisible = visible

        if (animationEnabled) {
            val visibility = if (visible) View.VISIBLE else View.GONE

            // This has to come before applyTo below; the transition then animates the constraint
            // changes made afterwards, and a null transition means the default one.
            TransitionManager.beginDelayedTransition(/* sceneRoot = */ this,  /* transition = */
                    null)
            // rotationBy is relative, so each toggle adds 180 degrees: collapse after expand
            // reaches 360, which looks the same as 0.
            arrowView.animate()
                .rotationBy(180f)
                .setListener(arrowAnimationListener)
                .start()

            // Cloning the live constraints and applying them back changes only the two
            // visibilities set below and keeps every other constraint.
            val constraints = ConstraintSet()
            constraints.clone(this)
            constraints.getConstraint(R.id.user_type_banner_description).propertySet.visibility =
                    visibility
            if (!LayoutType.SIMPLE.equals(null)) {
                constraints.getConstraint(R.id.user_type_banner_rightmost_button).propertySet.visibility =
                        visibility
            }

            constraints.applyTo(this)
        } else {
            val visibility = if (visible) View.VISIBLE else View.GONE
            // Absolute values keep the arrow correct whatever relative rotation earlier animations
            // left: 180 when expanded, 0 when collapsed.
            val rotation = if (visible) 180f else 0f

            arrowView.rotation = rotation
            descriptionView.visibility = visibility
            if (!LayoutType.SIMPLE.equals(null)) {
                rightmostButton.visibility = visibility
            }
        }
    }

    final override fun applyShimmer() {
        titleView.visibility = View.VISIBLE
    }

    final override fun removeShimmer() {
        titleView.visibility = View.INVISIBLE
    }

    fun bind(imageLoader: ImageLoader, obj: UserTypeBannerDisplayModel) {
        titleView.bindIconToViewWithDefaults(imageLoader = imageLoader,
                textModel = obj.title)
        descriptionView.bindText(obj.description)
        rightmostButton.bindIconToViewWithDefaults(imageLoader = imageLoader,
                textModel = obj.buttonText)
        imageLoader.loadIcon(titleView, obj.userTypeIconUrl, null)

        // The caller's animationEnabled value is saved and restored so the first-bind state change
        // is never animated and the caller's setting survives bind.
        val prevAnimationEnabled = animationEnabled
        animationEnabled = false
        if (firstBindPending) {
            firstBindPending = false
            secondHalfVisible = obj.expandedByDefault
            setSecondHalfVisibility(secondHalfVisible)
        }
        animationEnabled = prevAnimationEnabled
    }

    fun setOnUserTypeBannerRightmostButtonClickListener(listener: RightmostButtonClickListener?) {

    }

    /**
     * Sets the listener on the button itself, so it replaces any listener set there before.
     */
    fun setRightmostButtonOnClickListener(clickListener: OnClickListener?) {
        rightmostButton.setOnClickListener(clickListener)
    }

}
