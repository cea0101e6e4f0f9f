/*
 * Sets which entries of a comment's bottom-sheet menu are visible, based on the flags of a Regular
 * data holder.
 */
package com.pelnono.presentation.threaddetail

import android.os.Parcelable
import com.tippingcanoe.hukd.R
import bottomsheet.menu.MenuBuilder

class MenuItemsUpdater(val holder: CommentDisplayModel.DataHolder) : (MenuBuilder, Parcelable) -> Unit {
    override fun invoke(menu: MenuBuilder, v: Parcelable) {
        // Items change only when the Parcelable passed in is a Regular. For any other value the
        // menu is left as it is. The flags are always read from holder, not from v.
        when (v) {
            is CommentDisplayModel.DataHolder.Regular -> {
                // Edit and delete both follow isEditable. The ?. skips any item the menu does not
                // contain.
                menu.findItem(R.id.menu_edit)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).isEditable)
                menu.findItem(R.id.menu_delete)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).isEditable)
                menu.findItem(R.id.menu_see_likers)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).seeLikers)
                // Show is visible only for ignored users, while copy and share are visible only
                // for users who are not ignored. So for any given comment, show is never visible
                // together with copy or share.
                menu.findItem(R.id.menu_show)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).isUserIgnored)
                menu.findItem(R.id.menu_copy)?.setVisibleFlag(!(holder as CommentDisplayModel.DataHolder.Regular).isUserIgnored)
                menu.findItem(R.id.menu_share)?.setVisibleFlag(!(holder as CommentDisplayModel.DataHolder.Regular).isUserIgnored)
                menu.findItem(R.id.menu_report)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).canReport)
                menu.findItem(R.id.menu_ignore)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).canIgnore)
            }
        }
    }
}
