/*
 * One delegate class serves three row kinds, fixed by which constructor is used: a footer, a
 * refresh-newest-first row and a disclaimer row. The type field picks the branch in every
 * override. payload and backgroundColor hold different objects for each kind, so each branch casts
 * them back. Footer and refresh rows inflate item_footer under a Theme_Pepper overlay and get
 * their click handler and background once, at creation. The disclaimer row is a ComposeView whose
 * content is set on bind and disposed on detach.
 */
package app.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.getColorOrThrow
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthenticationActionListener
import app.click.ClickAction
import app.click.ClickListenerFactory
import app.disclaimer2.DisclaimerContentLambda
import app.disclaimer2.DisclaimerItem
import app.disclaimer2.DisclaimerViewHolder
import app.fragment.ThreadDetailActionRef
import app.gallery.setViewState
import app.refresh.RefreshNewestFirstViewHolder
import app.form2.TextBinder
import app.theme.ThemeColors
import androidx.appcompat.view.ContextThemeWrapper as ThemeOverlayContext
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import emptystate.PlaceholderState
import emptystate.SkeletonState

class MultiTypeDelegate : ItemDelegate {

    // 0 = footer, 1 = refresh newest first, 2 = disclaimer
    val type: Int
    /**
     * payload holds the ClickAction for the footer, the ClickListenerFactory for the refresh row
     * and the AuthenticationActionListener for the disclaimer. backgroundColor holds an attribute
     * id for the first two kinds (it may be null for the footer) and the ThreadDetailActionRef for
     * the disclaimer.
     */
    val payload: Any?
    val backgroundColor: Any?

    constructor(clickAction: ClickAction?, @AttrRes backgroundColor: Int?) : super(R.layout.item_footer) {
        this.type = 0
        this.payload = clickAction
        this.backgroundColor = backgroundColor
    }

    constructor(clickListenerProvider: ClickListenerFactory?) : super(R.layout.item_footer) {
        this.type = 1
        this.payload = clickListenerProvider
        // The refresh row's background always comes from this theme attribute.
        this.backgroundColor = R.attr.colorPrimaryDark
    }

    constructor(authenticationActionListener: AuthenticationActionListener?, threadDetailActionRef: ThreadDetailActionRef?) : super(R.layout.item_disclaimer) {
        this.type = 2
        this.payload = authenticationActionListener
        this.backgroundColor = threadDetailActionRef
    }


    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return when (type) {
            0 -> FooterViewHolder(view)
            // The refresh row reuses the footer layout, wrapped by a different holder.
            1 -> RefreshNewestFirstViewHolder(view)
            else -> {
                // Disclaimer colors come from the view's own theme. getColorOrThrow throws if
                // either color attribute is unset, while isLightTheme defaults to true.
                val array = view.context.obtainStyledAttributes(
                    intArrayOf(
                        R.attr.isLightTheme,
                        R.attr.colorBackgroundOld,
                        R.attr.colorSecondary
                    )
                )

                val isLightTheme = array.getBoolean(0, true)

                val focusedBackgroundColor = Color(array.getColorOrThrow(1))

                val secondaryColor = Color(array.getColorOrThrow(2))

                // Must come after the reads, since the array may not be used once recycled.
                array.recycle()

                val colors = if (isLightTheme) {
                    lightColors(
                        secondary = secondaryColor,
                        surface = focusedBackgroundColor,
                    )
                } else {
                    darkColors(
                        secondary = secondaryColor,
                        surface = focusedBackgroundColor,
                    )
                }

                // The disclaimer layout's root must be a ComposeView, or this cast throws.
                DisclaimerViewHolder(view as ComposeView, colors)
            }
        }
    }

    override fun getItemViewType(): Int {
        return when (type) {
            0 -> R.id.adapter_delegate_view_type_footer
            1 -> R.id.adapter_delegate_view_type_refresh_newest_first
            else -> R.id.adapter_delegate_view_type_disclaimer_top
        }
    }

    /**
     * Types 0 and 1 inflate under a theme overlay, so their attributes resolve against
     * Theme_Pepper. The disclaimer uses the parent's theme unchanged.
     */
    override fun createContext(parent: ViewGroup): Context {
        return when (type) {
            0 -> ThemeOverlayContext(parent.context, R.style.Theme_Pepper)
            1 -> ThemeOverlayContext(parent.context, R.style.Theme_Pepper)
            else -> super.createContext(parent)
        }
    }

    /**
     * Each branch casts the holder and the model, so a model of the wrong kind for this delegate
     * throws ClassCastException.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        when (type) {
            0 -> {
                viewHolder as FooterViewHolder
                displayModel as SkeletonState

                viewHolder.itemView.setViewState(displayModel.content)

                TextBinder.bind(viewHolder.footerText, displayModel.title)
            }
            1 -> {
                viewHolder as RefreshNewestFirstViewHolder
                displayModel as PlaceholderState

                viewHolder.itemView.setViewState(displayModel.content)

                TextBinder.bind(viewHolder.refreshText, displayModel.title)
            }
            else -> {
                viewHolder as DisclaimerViewHolder
                displayModel as DisclaimerItem
                // Content is set on every bind, which also restores it after onViewDetached has
                // disposed the composition.
                viewHolder.composeView.setContent {
                    DisclaimerContentLambda(viewHolder, displayModel, this@MultiTypeDelegate)
                }
            }
        }
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        when (type) {
            0 -> {
                viewHolder as FooterViewHolder

                // A null attribute id leaves the layout's own background in place.
                val itemView = viewHolder.itemView

                (backgroundColor as Int?)?.let { backgroundColor ->
                    val color = ThemeColors.resolveColor(itemView.context, backgroundColor)
                    itemView.setBackgroundColor(color)
                }

                // payload is read at click time, so a null ClickAction makes the click do nothing.
                itemView.setOnClickListener { (payload as ClickAction?)?.click() }
            }

            1 -> {
                viewHolder as RefreshNewestFirstViewHolder

                val itemView = viewHolder.itemView

                (backgroundColor as Int?)?.let { backgroundColor ->
                    val color = ThemeColors.resolveColor(itemView.context, backgroundColor)
                    itemView.setBackgroundColor(color)
                }

                // A new listener is requested from the factory on each click; a null at either
                // step does nothing.
                itemView.setOnClickListener { (payload as ClickListenerFactory?)?.onRefreshListener()?.click() }
            }

            else -> super.onViewHolderCreated(viewHolder)
        }
    }

    override fun onViewDetached(viewHolder: RecyclerView.ViewHolder) {
        when (type) {
            // Only the disclaimer needs cleanup: its composition is disposed whenever the row is
            // detached.
            2 -> {
                viewHolder as DisclaimerViewHolder
                viewHolder.composeView.disposeComposition()
            }
            else -> super.onViewDetached(viewHolder)
        }
    }

}
