package app.ui.viewholder

import androidx.annotation.AttrRes
import app.display.ClickAction

/*
 * notif-24 draft (joins once feedlist-24's src/main/kotlin/app/ui/viewholder/FooterAdapterDelegate.kt is in):
 * the Notifications tab's footer row, tinted with a theme colour (UserActivityListFragment calls
 * footerAdapterDelegateFactory.create(retry, R.attr.colorPrimaryDark); FooterAdapterDelegate already takes the tint).
 * Better as a member beside FooterAdapterDelegateFactory.create(onRetry) once both are merged.
 */
fun FooterAdapterDelegateFactory.create(onRetry: ClickAction, @AttrRes backgroundColor: Int): ItemDelegate =
    FooterAdapterDelegate(onRetry, backgroundColor)
