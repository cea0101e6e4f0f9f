/*
 * Binds a comment gap row: its text, plus top and bottom sections whose images show only when the
 * gap is at that side. onViewHolderCreated gives the top container a GapClickListener of type 0
 * and the bottom container one of type 1. Those taps reach gapClickHandler with the gap, and
 * clickHandler with the gap and its holder. After each side's text is set, a ThreadTextBinder for
 * that side is called with the text view.
 */
package app.adapter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholder.ItemDelegate
import app.form2.TextBinder
import emptystate.FooterTimed
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.GapItem
import com.tippingcanoe.hukd.R

class ThreadDetailCallbacks(val gapClickHandler: ((CommentDisplayModel.DataHolder.Gap) -> Unit)?,
    val clickHandler: ((CommentDisplayModel.DataHolder.Gap, GapViewHolder) -> Unit)?) : ItemDelegate(R.layout.row_comment_gap) {
    /** The top container's tap (GapClickListener TYPE_TOP). */
    fun onViewTopClicked(gap: CommentDisplayModel.DataHolder.Gap) {
        gapClickHandler?.invoke(gap)
    }

    /** The bottom container's tap, with the row's holder. */
    fun onViewBottomClicked(gap: CommentDisplayModel.DataHolder.Gap, holder: GapViewHolder) {
        clickHandler?.invoke(gap, holder)
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return GapViewHolder(view)
    }

    override fun getItemViewType(): Int {
        return R.id.adapter_delegate_view_type_comment_gap
    }

    override fun bind(rawHolder: RecyclerView.ViewHolder, rawModel: FooterTimed) {
        val holder = rawHolder as GapViewHolder?
        val model = rawModel as GapItem?
        holder!!.itemView.setTag(model!!.dataHolder)
        val gapText = model!!.text
        TextBinder.bindText(holder.gapText, gapText)
        // The bottom image follows isBottom and the top image follows isTop. Both use GONE, so
        // hidden images take no space.
        holder.gapBottomImage.setVisibility(if (model!!.isBottom) View.VISIBLE else View.GONE)
        val contentText = model!!.bottomText
        // Side 0 is used for the bottom text, and its binder runs only after TextBinder has set
        // the text. Side 1 below is used for the top text.
        val listener = ThreadTextBinder(model, 0)
        TextBinder.bindText(holder.gapBottomText, contentText)
        listener(holder.gapBottomText)
        holder.gapTopImage.setVisibility(if (model!!.isTop) View.VISIBLE else View.GONE)
        val contentAppearance = model!!.topText
        val topListener = ThreadTextBinder(model, 1)
        TextBinder.bindText(holder!!.gapTopText, contentAppearance)
        topListener(holder!!.gapTopText)
    }

    override fun onViewHolderCreated(rawHolder: RecyclerView.ViewHolder) {
        val holder = rawHolder as GapViewHolder?
        holder!!.gapTopContainer.setOnClickListener(GapClickListener(this, holder, 0))
        holder!!.gapBottomContainer.setOnClickListener(GapClickListener(this, holder, 1))
    }
}
