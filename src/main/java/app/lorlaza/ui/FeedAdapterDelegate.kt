/*
 * Serves three list-row kinds from one delegate: a lorlaza message (kind 0), a group (kind 1) and
 * a thread-detail comment header section (kind 2). Which public constructor is used picks the
 * kind. Every override switches on that kind and casts the loosely typed slots, the holder and the
 * model back to the kind's types. Holders get listeners once when they are created and are filled
 * on each bind. The lorlaza kind also wires link-span listeners on attach and clears them on
 * detach or recycle.
 */
package app.lorlaza.ui

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import app.adapter.delegates.DestinationLocalDataStore
import app.lorlaza.message.MessageDisplayModel
import app.dispatch.BadgeHelper
import app.exploration.ExplorationType
import app.form2.TextBinder
import app.fragment.ThreadPermissionClickRef
import app.gallery.AppUtilsKt
import app.sellezo.GroupDisplayModel
import app.sellezo.GroupViewHolder
import app.image.ImageLoader
import app.images.transform.AvatarTransformation
import app.presentation.thread.ThreadClickListener
import presentation.threadlist.ActionInvoker
import presentation.threadlist.GroupClickHandler
import presentation.threadlist.ThreadDetailRefAdapter
import app.threaddetail.CommentHeaderSectionDisplayModel
import app.ui.adapters.DestinationRemoteDataStore
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommentViewHolder
import app.ui.viewholder.ItemDelegate
import coil.Coil
import coil.request.ImageRequest
import com.pelnono.presentation.lorlaza.InterceptedClickUrlSpan
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import format.elapsed.TimeFormatter

/**
 * viewType drives every branch below; the public constructors only ever pass 0, 1 or 2. The three
 * Any? slots are cast per kind, so a slot reaching the wrong branch throws ClassCastException.
 */
class FeedAdapterDelegate private constructor(
    private val viewType: Int,
    layoutId: Int,
    private val imageLoader: Any?,
    private val clickHandler: Any?,
    private val stringBuilder: Any?
) : ItemDelegate(layoutId) {

    /**
     * Lorlaza kind: imageLoader holds the TimeFormatter, and a fresh StringBuilder is reused as
     * the date buffer.
     */
    constructor(
        imageLoader: TimeFormatter,
        clickHandler: ThreadDetailRefAdapter
    ) : this(0, R.layout.item_lorlaza_message, imageLoader, clickHandler, StringBuilder())

    /**
     * Group kind: imageLoader loads the group image, and ex lands in the stringBuilder slot.
     */
    constructor(
        imageLoader: ImageLoader,
        clickHandler: GroupClickHandler,
        ex: ExplorationType
    ) : this(1, R.layout.item_group, imageLoader, clickHandler, ex)

    /**
     * Comment header kind: clickHandler must be an ActionInvoker for the sort click in bind, and
     * ex lands in the stringBuilder slot.
     */
    constructor(imageLoader: ImageLoader, clickHandler: ActionInvoker, ex: ThreadPermissionClickRef)
            : this(2, R.layout.row_thread_detail_comment_header_section, imageLoader, clickHandler, ex)

    /**
     * Any kind other than 0 or 1 falls through to the comment header id, matching the else
     * branches of createViewHolder and bind.
     */
    override fun getItemViewType(): Int {
        return when (viewType) {
            0 -> R.id.adapter_delegate_view_type_lorlaza_message
            1 -> R.id.adapter_delegate_view_type_group
            else -> R.id.adapter_delegate_view_type_thread_detail_comment_header_section
        }
    }

    /**
     * Must build the holder type that bind and the lifecycle callbacks cast to for the same kind;
     * for example, kind 1 yields GroupViewHolder.
     */
    override fun createViewHolder(view: View): CommentViewHolder {
        return when (viewType) {
            0 -> LorlazaMessageViewHolder(view)
            1 -> GroupViewHolder(view)
            else -> DestinationLocalDataStore(view)
        }
    }

    override fun createContext(group: ViewGroup): Context {
        return when (viewType) {
            // Only comment header rows inflate under the Theme_Pepper overlay on the parent's
            // context; other kinds keep the default context.
            2 -> ContextThemeWrapper(group.context, R.style.Theme_Pepper)
            else -> super.createContext(group)
        }
    }

    /**
     * model arrives as FooterTimed and is cast to the kind's display model, so a model of another
     * type throws ClassCastException here.
     */
    override fun bind(holder: CommentViewHolder, model: FooterTimed) {
        when (viewType) {
            0 -> (holder as LorlazaMessageViewHolder).let {
                model as MessageDisplayModel
                // The avatar is the same bundled drawable for every message, loaded through Coil
                // into the row image with the avatar transformation.
                Coil.imageLoader(it.image.context).enqueue(
                    ImageRequest.Builder(it.image.context)
                        .data(R.drawable.avatar_lorlaza_40dp)
                        .target(it.image)
                        .transformations(AvatarTransformation())
                        .build()
                )
                // This one StringBuilder belongs to the delegate and is shared by every lorlaza
                // row it binds; the formatter writes into it, and toString copies the result out
                // for this row.
                val time = stringBuilder as StringBuilder
                (imageLoader as TimeFormatter).format(time, model.dateInMillis)
                it.date.text = time.toString()

                // Lay out the message text off the main thread before showing it
                it.text.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                        model.text,
                        TextViewCompat.getTextMetricsParams(it.text),
                        null
                    )
                )

                // Stored so onViewAttached can give the links tracked click listeners; binding a
                // model without an id leaves this null, so that row's links get none.
                it.analyticsId = model.analyticsId
            }
            1 -> (holder as GroupViewHolder).let {
                model as GroupDisplayModel
                // The tag is replaced on every bind, so a recycled row never keeps a previous
                // group's dataHolder.
                it.itemView.tag = model.dataHolder
                (imageLoader as ImageLoader).o(it.image, model.image)
                TextBinder.l(it.name, model.name)
                TextBinder.l(it.threadCount, model.threadCount)
            }
            else -> (holder as DestinationLocalDataStore).let {
                model as CommentHeaderSectionDisplayModel
                it.itemView.tag = model.dataHolder
                TextBinder.l(it.title, model.title)
                val sortBySelectedText = model.sortBySelectorDisplayModel.text
                // The lambda captures this bind's comparator; the safe cast skips the call if
                // clickHandler is not an ActionInvoker.
                TextBinder.l(it.sortSelector, sortBySelectedText) { _, _ ->
                    (clickHandler as? ActionInvoker)?.onSortSelectedClick(model.comparator)
                }
                AppUtilsKt.setImageButtonState(
                    it.subscribeButton,
                    model.subscribeIcon
                )
                TextBinder.l(it.newCommentsCount, model.numberOfNewComments)
            }
        }
    }

    /**
     * Listeners are set once per holder here rather than on every bind; the lorlaza kind uses the
     * default.
     */
    override fun onViewHolderCreated(holder: CommentViewHolder) {
        when (viewType) {
            1 -> {
                holder as GroupViewHolder
                // Whole-row clicks go through a listener built from this delegate and code 3; it
                // is created before any bind, so it holds no model.
                holder.itemView.setOnClickListener(
                    DestinationRemoteDataStore(
                        this,
                        3
                    )
                )
            }
            2 -> {
                holder as DestinationLocalDataStore
                // The sort selector gets this code-19 listener once, and bind also passes a click
                // lambda for it through TextBinder.
                holder.sortSelector.setOnClickListener(DestinationRemoteDataStore(this, 19))
                holder.subscribeButton.setOnClickListener(
                    ThreadClickListener(
                        15,
                        this,
                        holder
                    )
                )
            }
            else -> super.onViewHolderCreated(holder)
        }
    }

    /**
     * Only lorlaza rows act here; spans get a BadgeHelper carrying the row's click handler and the
     * analytics id when one was bound.
     */
    override fun onViewAttached(holder: CommentViewHolder) {
        when (viewType) {
            0 -> {
                holder as LorlazaMessageViewHolder

                val analyticsId = holder.analyticsId
                // With no id the spans keep whatever listener they already have, which is null
                // after onViewDetached or onViewRecycled.
                if (analyticsId != null) {
                    (holder.text.text as? Spannable)?.let { spannable ->
                        spannable.getSpans(
                            0,
                            spannable.length,
                            InterceptedClickUrlSpan::class.java
                        )?.forEach {
                            // Each link span gets its own BadgeHelper built from code 8, the
                            // delegate's clickHandler and this row's id.
                            it.clickListener = BadgeHelper(
                                8,
                                clickHandler,
                                analyticsId
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Recycling clears every link span listener on the row.
     */
    override fun onViewRecycled(holder: CommentViewHolder) {
        when (viewType) {
            0 -> {
                holder as LorlazaMessageViewHolder
                (holder.text.text as? Spannable)?.let { spannable ->
                    spannable.getSpans(
                        0,
                        spannable.length,
                        InterceptedClickUrlSpan::class.java
                    )?.forEach {
                        it.clickListener = null
                    }
                }
            }
        }
    }

    /**
     * For lorlaza rows, detach mirrors recycle. Spans carry listeners only between attach and
     * detach, and a re-attached row gets them back from the id still stored on the holder.
     */
    override fun onViewDetached(holder: CommentViewHolder) {
        when (viewType) {
            0 -> {
                holder as LorlazaMessageViewHolder
                (holder.text.text as? Spannable)?.let { spannable ->
                    spannable.getSpans(
                        0,
                        spannable.length,
                        InterceptedClickUrlSpan::class.java
                    )?.forEach {
                        it.clickListener = null
                    }
                }
            }
            else -> super.onViewDetached(holder)
        }
    }
}
