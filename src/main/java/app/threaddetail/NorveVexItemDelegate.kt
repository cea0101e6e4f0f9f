package app.threaddetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.adapter.delegates.BaseDisplayAdapter
import app.adapter.delegates.ReplyPreviewViewHolder
import app.sponsored.ItemPresentation
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

sealed class NorveVexItemDelegate<T : ItemPresentation> : ItemDelegate<T, NorveVexViewHolder> {

    override fun createViewHolder(view: View): NorveVexViewHolder {
        return NorveVexViewHolder(view)
    }

    abstract class Button(
        private val onItemClick: ClickCallback<NorveVexButtonClickAction>
    ) : NorveVexItemDelegate<ItemPresentation.Button>() {
        override val layoutId = R.layout.item_thread_insights

        final override fun onViewHolderCreated(viewHolder: NorveVexViewHolder) {
            // The click carries the view's tag, which bindDisplayModel sets to the model's
            // dataHolder, so binding must run before a click can mean anything.
            viewHolder.itemView.setOnClickListener { view ->
                onItemClick(NorveVexButtonClickAction.ButtonClick(view.tag))
            }
        }
    }

    abstract class Active(
        override val layoutId: Int,
        private val navigator: BaseDisplayAdapter.Callback
    ) : NorveVexItemDelegate<ItemPresentation.Active>() {

        /**
         * Inflating with Theme_Pepper gives the active layout the app theme even when the parent's
         * context lacks it.
         */
        override fun createContext(parent: ViewGroup): Context {
            return ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        }

        final override fun onViewHolderCreated(viewHolder: NorveVexViewHolder) {
            // This cast throws if the holder created for this delegate is not a
            // ReplyPreviewViewHolder.
            viewHolder as ReplyPreviewViewHolder
            val actions = viewHolder.threadActions
            // With no onItemClick on the navigator, the actions view gets no listener at all.
            navigator.onItemClick?.let { onItemClick ->
                actions.itemView.setOnClickListener { view -> onItemClick(view) }
            }

            // Resolve colorMediumEmphasis against the app theme instead of the item's own context.
            val textColor = ContextThemeWrapper(viewHolder.itemView.context, R.style.Theme_Pepper)
                .resolveColor(R.attr.colorMediumEmphasis)

            viewHolder.header.setTextColor(textColor)
        }
    }

    companion object {
        fun bindDisplayModel(
            viewHolder: NorveVexViewHolder,
            model: ItemPresentation
        ) {
            // The tag set here is what the Button click listener reads back as its payload.
            viewHolder.itemView.tag = model.dataHolder
            viewHolder.title.bindText(model.title)
            viewHolder.viewCount.bindText(model.views)
            viewHolder.visitCount.bindText(model.visits)
            // timeBeforeNextUpdate may be null for active insights.
            viewHolder.nextUpdate.bindText(model.timeBeforeNextUpdate)
        }
    }
}
