/*
 * Turns a click on one of an additional-info row's controls into a call on
 * AdditionalInfoCallbacks, chosen by the type code fixed at construction. The row's DataHolder is
 * read from the holder's itemView tag at click time, so the adapter must set that tag during
 * binding before any click can arrive.
 */
package app.adapter.delegates

import android.view.View
import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel

class AdditionalInfoClickListener(
    private val additionalInfoCallbacks: AdditionalInfoCallbacks,
    private val additionalInfoViewHolder: AdditionalInfoViewHolder,
    private val type: Int,
) : View.OnClickListener {
    /**
     * Any type outside the four constants below falls through to the liked callback.
     */
    override fun onClick(view: View?) = when (type) {
        TYPE_LIKED -> additionalInfoCallbacks.onInfoLiked(additionalInfoViewHolder.itemView.tag as ThreadAdditionalInfoDisplayModel.DataHolder)
        TYPE_UNLIKED -> additionalInfoCallbacks.onInfoUnliked(additionalInfoViewHolder.itemView.tag as ThreadAdditionalInfoDisplayModel.DataHolder)
        TYPE_BOTTOM -> additionalInfoCallbacks.onInfoClicked(additionalInfoViewHolder.itemView.tag as ThreadAdditionalInfoDisplayModel.DataHolder)
        TYPE_USER -> additionalInfoCallbacks.onCreatorClicked(additionalInfoViewHolder.itemView.tag as ThreadAdditionalInfoDisplayModel.DataHolder)
        else -> additionalInfoCallbacks.onInfoLiked(additionalInfoViewHolder.itemView.tag as ThreadAdditionalInfoDisplayModel.DataHolder)
    }

    companion object {
        const val TYPE_LIKED = 0
        const val TYPE_UNLIKED = 1
        const val TYPE_USER = 2
        const val TYPE_BOTTOM = 3
    }
}
