package app.ui.viewholder

import androidx.annotation.AttrRes
import app.display.ClickAction

/*
 * The Notifications tab's footer row, tinted with a theme colour (UserActivityListFragment calls
 * footerAdapterDelegateFactory.create(retry, R.attr.colorPrimaryDark); FooterAdapterDelegate already takes the tint).
 */
fun FooterAdapterDelegateFactory.create(onRetry: ClickAction, @AttrRes backgroundColor: Int): ItemDelegate =
    FooterAdapterDelegate(onRetry, backgroundColor)
