/*
 * Binds a thread-detail banner whose text is static, formatted once with a date, or a live
 * countdown. Static and dated banners are filled in bind. For countdown banners, onViewAttached
 * starts the holder's timer and launches a coroutine on lifecycleOwner that copies labels from the
 * holder's stateFlow into the text. onViewHolderCreated makes each timer push its labels into that
 * flow. onViewDetached cancels the collector and pauses the timer. onViewAttached stores a new job
 * without cancelling an earlier one, so it relies on a detach between two attaches.
 */
package app.adapter.delegates

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholder.ItemDelegate
import app.image.ImageLoader
import app.flow2.CoroutineDispatcherProvider
import app.compose.widgets.ComposeSupport
import app.form2.TextBinder
import app.threaddetail.ThreadBannerDisplayModel
import app.display2.ActivityDisplayFactory
import app.display2.TimerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import colors.resolveColor
import emptystate.FooterTimed
import com.tippingcanoe.hukd.R

class BannerDelegate constructor(val context: Context, lifecycleScope: LifecycleCoroutineScope,
    val imageLoader: ImageLoader, val dispatcherProvider: CoroutineDispatcherProvider) :
    ItemDelegate(R.layout.row_thread_detail_banner) {
    val lifecycleOwner: CoroutineScope = lifecycleScope

    override fun onViewHolderCreated(rawHolder: RecyclerView.ViewHolder) {
        val holder = rawHolder as BannerViewHolder?
        val res = context.getResources()
        // Each label the timer reports is written into the holder's stateFlow, and the collector
        // launched in onViewAttached reads it from there.
        holder!!.countdownTimer = ActivityDisplayFactory(TimerListener { label -> holder.stateFlow.value = label }, res)
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return BannerViewHolder(view)
    }

    override fun getItemViewType(): Int {
        return R.id.adapter_delegate_view_type_thread_detail_banner
    }

    override fun bind(rawHolder: RecyclerView.ViewHolder, rawModel: FooterTimed) {
        val holder = rawHolder as BannerViewHolder?
        val model = rawModel as ThreadBannerDisplayModel?
        holder!!.displayModel = model
        // Countdown banners get no text here; their text is set only by ticks collected in
        // onViewAttached.
        if (!model!!.isCountdown) {
            val text = model!!.bannerText
            val date = model!!.bannerDate
            if (date != null) {
                val resourceContext = holder!!.bannerText.context
                val rawText = ComposeSupport.resolveTextWithContext(text, resourceContext)
                // The resolved text is used as a format pattern: bannerDate fills the first
                // placeholder and bannerDateTime the second, and the result is parsed as HTML.
                val countdown = String.format(rawText.toString(), date, model!!.bannerDateTime)
                // The fromHtml overload that takes flags needs API 24, so older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val result = Html.fromHtml(countdown, Html.FROM_HTML_MODE_COMPACT)
                    holder!!.bannerText.setText(result)
                } else {
                    val dep = Html.fromHtml(countdown)
                    holder!!.bannerText.setText(dep)
                }
            } else {
                TextBinder.bindText(holder!!.bannerText, text)
            }
        }
        TextBinder.bindStyle(holder!!.bannerText, model!!.bannerTextColor)
        imageLoader.setTextIcons(holder!!.bannerText, startIcon = model!!.bannerIcon)
        val color = holder.itemView.getContext().resolveColor(
            model!!.bannerBackgroundColor)
        holder.bannerContainer.setBackgroundColor(color)
    }

    override fun onViewAttached(rawHolder: RecyclerView.ViewHolder) {
        val holder = rawHolder as BannerViewHolder?
        val model = holder!!.displayModel ?: return
        if (model!!.isCountdown) {
            val target = model!!.bannerDate
            if (target != null) {
                val countdownTimer = holder.countdownTimer
                if (countdownTimer != null) {
                    countdownTimer.start(target.toLong())
                }
                val updateScope = lifecycleOwner
                val foldState = holder.stateFlow
                // The collector runs on the main dispatcher because it writes to views, and it
                // lives until onViewDetached cancels it.
                val updateJob = updateScope.launch(dispatcherProvider.main) {
                    // Keeps collecting countdown updates until the job is cancelled
                    foldState.collect { label ->
                        // Each tick puts the countdown label into the banner text's pattern.
                        if (label != null) {
                            val rawText = ComposeSupport.resolveTextWithContext(model.bannerText, holder.bannerText.context)
                            holder.bannerText.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(String.format(rawText.toString(), label), Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(String.format(rawText.toString(), label)))
                        }
                    }
                }
                holder.updateJob = updateJob
            } else {
                // A countdown without a date gets the same treatment as a static banner: the timer
                // is paused and its queued messages with that code are removed.
                val countdownTimer = holder.countdownTimer
                if (countdownTimer != null) {
                    countdownTimer.paused = true
                    countdownTimer.removeMessages(60109)
                }
            }
        } else {
            val countdownTimer = holder.countdownTimer
            if (countdownTimer != null) {
                countdownTimer.paused = true
                countdownTimer.removeMessages(60109)
            }
        }
    }

    override fun onViewDetached(rawHolder: RecyclerView.ViewHolder) {
        val holder = rawHolder as BannerViewHolder?
        val updateJob = holder!!.updateJob
        if (updateJob != null) {
            updateJob.cancel(null)
        }
        // Cleared so a later detach does not cancel a job that has already been cancelled.
        holder.updateJob = null
        val countdownTimer = holder.countdownTimer
        if (countdownTimer != null) {
            countdownTimer.paused = true
            countdownTimer.removeMessages(60109)
        }
    }
}
