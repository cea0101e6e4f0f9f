package app.lorlaza.ui

import android.text.Spanned
import android.view.View
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.lorlaza.message.MessageDisplayModel
import app.ui.viewholder.ItemDelegate
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.pelnono.presentation.lorlaza.InterceptedClickUrlSpan
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import format.elapsed.TimeFormatter

/**
 * The Lorlaza message row (the Lorlaza kind of the R8-merged [FeedAdapterDelegate], as its own
 * class): the Lorlaza avatar, the date and the message text. A tap on a link of a shown row goes to
 * [onMessageUrlClick] with the link's URL and the message's analytics id.
 */
class LorlazaMessageAdapterDelegate(
    private val timeFormatter: TimeFormatter,
    private val onMessageUrlClick: (url: String, analyticsId: String) -> Unit
) : ItemDelegate(R.layout.item_lorlaza_message) {

    /** The date buffer, reused by every bind. */
    private val time = StringBuilder()

    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_lorlaza_message

    override fun createViewHolder(view: View): ViewHolder = LorlazaMessageViewHolder(view)

    override fun bind(viewHolder: ViewHolder, displayModel: FooterTimed) {
        val holder = viewHolder as LorlazaMessageViewHolder
        val model = displayModel as MessageDisplayModel
        Coil.imageLoader(holder.image.context).enqueue(
            ImageRequest.Builder(holder.image.context)
                .data(R.drawable.avatar_lorlaza_40dp)
                .target(holder.image)
                .transformations(CircleCropTransformation())
                .build()
        )
        // format writes into the shared buffer before toString reads it.
        timeFormatter.format(time, model.dateInMillis)
        holder.date.text = time.toString()

        // Lay out the message text off the main thread before showing it
        holder.text.setTextFuture(
            PrecomputedTextCompat.getTextFuture(
                model.text,
                TextViewCompat.getTextMetricsParams(holder.text),
                null
            )
        )

        holder.analyticsId = model.analyticsId
        // The text view gets the text only when it is measured (after attach), with these spans.
        setLinkListener(model.text, model.analyticsId)
    }

    /** A shown row's links report their taps with the bound analytics id. */
    override fun onViewAttached(viewHolder: ViewHolder) {
        val holder = viewHolder as LorlazaMessageViewHolder
        setLinkListener(holder.text.text, holder.analyticsId)
    }

    override fun onViewDetached(viewHolder: ViewHolder) {
        setLinkListener((viewHolder as LorlazaMessageViewHolder).text.text, null)
    }

    override fun onViewRecycled(viewHolder: ViewHolder) {
        setLinkListener((viewHolder as LorlazaMessageViewHolder).text.text, null)
    }

    private fun setLinkListener(text: CharSequence?, analyticsId: String?) {
        val spanned = text as? Spanned ?: return
        spanned.getSpans(0, spanned.length, InterceptedClickUrlSpan::class.java).forEach { span ->
            span.clickListener = analyticsId?.let { id -> { url -> onMessageUrlClick(url, id) } }
        }
    }
}
