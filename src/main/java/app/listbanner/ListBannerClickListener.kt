/*
 * Handles clicks on a regular banner: kind 0 sends the tagged DataHolder to the owner's
 * onInfoClick, and any other kind sends it to the owner's payload, cast to a DataHolder callback.
 */
package app.listbanner

import android.view.View

internal class ListBannerClickListener(
    val owner: ListBannerDelegate,
    val payload: RegularViewHolder,
    // 0: item click, otherwise hide click
    val kind: Int,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        if (kind == 0) {
            owner.onInfoClick(payload.itemView.tag as DataHolder)
        } else {
            (owner.payload as (DataHolder) -> Unit).invoke(payload.itemView.tag as DataHolder)
        }
    }
}
