package app.gallery

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.compose.widgets.ComposeSupport
import app.display.ClickableItem
import app.display.IconPosition
import app.display.ListItemModel
import app.image.ImageLoader
import app.thread.display.ShippingCostsFieldDisplayModel
import colors.resolveColor

/**
 * Shows the icon button [model] in this view: its drawable, its tint and its activated state (a
 * saved bookmark, a cast vote). With no model the button is gone.
 */
fun ImageView.setImageButtonState(model: ListItemModel?) {
    if (model == null) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    setImageResource(model.iconRes)
    val tint = model.iconTint
    if (tint != null) setColorFilter(context.resolveColor(tint)) else clearColorFilter()
    isActivated = model.isActivated
}

/**
 * Shows the text button [item]: its label, its icon on the side it names and whether it can be
 * tapped. With no item the button is gone.
 */
fun TextView.setButtonContent(item: ClickableItem?) {
    if (item == null) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    text = ComposeSupport.resolveTextWithContext(item.label, context)
    isEnabled = item.isEnabled
    val icon = item.icon
    val start = if (icon?.gravity == IconPosition.START) icon.resId else 0
    val end = if (icon?.gravity == IconPosition.END) icon.resId else 0
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, 0, end, 0)
}

/**
 * Shows a thread's shipping costs [model]: its text with its icon at the start, underlined when
 * tapping it opens the shipping details. With no model the view is gone.
 */
fun TextView.bindTextWithLink(context: Context, imageLoader: ImageLoader, model: ShippingCostsFieldDisplayModel?) {
    if (model == null) {
        visibility = View.GONE
        imageLoader.setTextIcons(this)
        return
    }
    val shippingCosts = model.shippingCostsFieldText
    visibility = View.VISIBLE
    text = ComposeSupport.resolveTextWithContext(shippingCosts.displayText(), context)
    imageLoader.setTextIcons(this, startIcon = model.shippingCostsFieldIcon)
    paintFlags = if (shippingCosts.shippingCostClickable()) {
        paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
