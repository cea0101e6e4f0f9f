/*
 * Sets which bottom-sheet menu entries are visible for one comment, using the flags of the holder
 * given to the constructor. The class is called as a function with the menu and the selected item.
 * The item is only type-checked; every visibility value comes from the stored holder.
 */
package com.pelnono.presentation.threaddetail

import android.os.Parcelable
import bottomsheet.menu.MenuBuilder
import com.tippingcanoe.hukd.R

class CommentMenuUpdater(private val holder: CommentDisplayModel.DataHolder) {
    operator fun invoke(menu: MenuBuilder, item: Parcelable?) {
        // Leaves the menu untouched unless both the passed item and the stored holder are Regular,
        // so a Gap holder changes nothing.
        if (item !is CommentDisplayModel.DataHolder.Regular || holder !is CommentDisplayModel.DataHolder.Regular) {
            return
        }
        // The holder is cast to Regular; a gap holder has already returned above, so the casts
        // always succeed.
        menu.findItem(R.id.menu_edit)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).isEditable)
        menu.findItem(R.id.menu_delete)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).isEditable)
        menu.findItem(R.id.menu_see_likers)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).seeLikers)
        // Show is the inverse of Share and Copy: for an ignored user only Show is visible,
        // otherwise Share and Copy are visible and Show is hidden; an entry missing from the menu
        // is skipped by the safe call.
        menu.findItem(R.id.menu_show)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).isUserIgnored)
        menu.findItem(R.id.menu_share)?.setVisibleFlag(!(holder as CommentDisplayModel.DataHolder.Regular).isUserIgnored)
        menu.findItem(R.id.menu_copy)?.setVisibleFlag(!(holder as CommentDisplayModel.DataHolder.Regular).isUserIgnored)
        menu.findItem(R.id.menu_report)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).canReport)
        menu.findItem(R.id.menu_ignore)?.setVisibleFlag((holder as CommentDisplayModel.DataHolder.Regular).canIgnore)
    }
}
