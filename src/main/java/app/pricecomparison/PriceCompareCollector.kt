/*
 * Collects values and dispatches on kind, reading the four constructor references as different
 * dependencies in each case. Kinds 2 and 3 act as flow operators: kind 2 collects each inner flow
 * concurrently, bounded by semaphore permits, and kind 3 cancels and joins the previous transform
 * before starting the next. Kind 4 expands criteria banners into PriceComparisonBanner objects
 * through Room lookups and emits the whole list downstream. Kind 1 and the default apply a list
 * state to a swipe-refresh layout, options menu and adapter, kind 5 animates new-comment badges,
 * and kind 0 routes a boolean to one of two X_2 calls. Each cast must match the kind, or the first
 * emit throws ClassCastException.
 */
package app.pricecomparison

import N.X_2
import N.z0_2
import P.f0_2
import T0.m_2
import T0.u_2
import actions.SectionRefreshRunnable
import ui.useractivity.ListState
import android.os.CancellationSignal
import android.view.View
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.ListHolder
import app.image.viewer.ItemClickAction
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import comments.BadgeAnimationState
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommentViewHolder
import app.adapter.delegates.NewCommentBadgeAnimator
import app.adapter.delegates.UserActivityListFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import app.list.DelegateAdapter
import app.database2.CommentListLoader3
import app.database2.DestinationDao
import pricedata.PriceComparisonProductDao
import pricedata.TagDao
import priceentity.PriceComparisonProduct
import priceentity.PriceComparisonTitle
import app.model2.ListBannerFromCriteriaListBanner
import pricemodel.PriceComparisonBanner
import app.screen.SectionState
import app.screen.UserActionListFragment

// ---- PriceCompareCollector ----
/**
 * Flow collector whose behaviour is chosen by [kind]; the four references hold the
 * dependencies used by that kind.
 */
class PriceCompareCollector(
    val cancellable: Any?,
    val flowHolder: Any?,
    val coroutineScope2: Any?,
    val extra: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /** Waits for a permit, then collects [inner] in a new coroutine of the producer scope. */
    suspend fun emitFlow(inner: Flow<Any?>) {
        (cancellable as Job?)?.ensureActive()
        (flowHolder as Semaphore).acquire()
        // The permit is taken before launch, so at most the semaphore's permit count of inner
        // flows collect at once; further calls suspend in acquire until one finishes.
        val scope = coroutineScope2 as ProducerScope<Any?>
        val semaphore = flowHolder as Semaphore
        val collector = extra as FlowCollector<Any?>
        // launch returns at once, so the upstream resumes as soon as a permit is taken, not when
        // the inner flow completes.
        scope.launch {
            try {
                inner.collect(collector)
            } finally {
                // Releasing in finally returns the permit whether the inner flow completes, throws
                // or is cancelled; without it, every later acquire would eventually suspend
                // forever.
                semaphore.release()
            }
        }
    }

    /**
     * Every branch casts value and the fields without checks, so the kind chosen at construction
     * fixes which types each reference must hold.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                emitFlow(value as Flow<Any?>)
            }
            3 -> {
                // The previous collection is cancelled and awaited before the next one starts.
                val refHolder = cancellable as Ref.ObjectRef<Job?>
                // Joining after cancel makes the old transform finish, including its finally
                // blocks, before the new one starts, so two transforms never emit into the
                // collector at the same time.
                val previousJob = refHolder.element
                if (previousJob != null) {
                    previousJob.cancel(ChildCancelledException())
                    previousJob.join()
                }
                val collector = extra as FlowCollector<Any?>
                val transformer = coroutineScope2 as ChannelFlowTransformLatest<Any?, Any?>
                // UNDISPATCHED runs the transform on the current thread up to its first suspension
                // before launch returns. The job is stored in refHolder so the next emit can
                // cancel it; for values A then B, B cancels and awaits A's job, then
                // transform(collector, B) starts.
                refHolder.element = (flowHolder as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    transformer.transform(collector, value)
                }
            }
            4 -> {
                // Each criteria banner becomes one PriceComparisonBanner, which takes at most one
                // destination lookup, one title query, one product query and one destination
                // lookup per product.
                val destinations = value as List<ListBannerFromCriteriaListBanner>
                val collector = cancellable as FlowCollector<Any?>
                val banners = destinations.map { destination ->
                    val hash = destination.entity?.destinationHash
                    // A missing entity or hash yields null without querying the DAO.
                    val destinationEntity = if (hash != null) {
                        (coroutineScope2 as DestinationDao).getByHash(hash)
                    } else {
                        null
                    }
                    val priceHash = destination.entity?.titleHash
                    val title = if (priceHash != null) {
                        val loader = extra as TagDao
                        // One bound argument: the title hash, bound at index 1.
                        val query = RoomSQLiteQuery.acquire(
                            "\n            SELECT *\n            FROM price_comparison_title\n            WHERE price_comparison_title_hash = ?\n        ",
                            1
                        )
                        query.bindString(1, priceHash)
                        val cb = CancellationSignal()
                        val task = CommentListLoader3(9, loader, query)
                        // CoroutinesRoom.execute runs the query outside a transaction with a
                        // cancellation signal; the result is cast as nullable.
                        CoroutinesRoom.execute(loader.database, false, cb, task) as PriceComparisonTitle?
                    } else {
                        null
                    }
                    val criteria = destination.entity
                    // Products are loaded only when priceComparison is set, keyed by the
                    // criteria's own hash, in ascending sort value. associateWith keeps that order
                    // and maps each product to its destination; equal products collapse to the
                    // last entry.
                    val products = if (criteria?.priceComparison != null) {
                        val productDao = flowHolder as PriceComparisonProductDao
                        val bannerHash = criteria.hash
                        val query = RoomSQLiteQuery.acquire(
                            "\n            SELECT *\n            FROM price_comparison_product\n            WHERE price_comparison_product_banner_hash = ?\n            ORDER BY price_comparison_product_sort_value ASC\n        ",
                            1
                        )
                        query.bindString(1, bannerHash)
                        val cb = CancellationSignal()
                        val task = CommentListLoader3(8, productDao, query)
                        (CoroutinesRoom.execute(productDao.database, false, cb, task) as Iterable<PriceComparisonProduct>)
                            .associateWith { product ->
                                (coroutineScope2 as DestinationDao).getByHash(product.destinationHash)
                            }
                    } else {
                        null
                    }
                    // Any of the three lookups may be null here.
                    PriceComparisonBanner(destination, destinationEntity, title, products)
                }
                // One list is emitted per input list; an empty input emits an empty list.
                collector.emit(banners)
            }
            0 -> {
                // X_2.l runs only when value is true and paywall.b() is also true; every other
                // case calls X_2.i with paywall.
                val isPremium = value as Boolean
                val paywall = cancellable as z0_2
                if (isPremium && paywall.b()) {
                    val args = coroutineScope2 as f0_2
                    val hint = args.k()
                    val compositionStack = args.b
                    val state = flowHolder as u_2
                    val verticalScrollState = extra as m_2
                    X_2.l(
                        state,
                        paywall,
                        hint,
                        verticalScrollState,
                        compositionStack
                    )
                } else {
                    X_2.i(paywall)
                }
            }
            1 -> {
                val listState = value as SectionState
                val isRefreshing = listState.isRefreshing()
                val binding = cancellable as ListHolder
                val srl = binding.root as SwipeRefreshLayout
                // The layout is enabled exactly when the state reports refreshing.
                srl.isEnabled = isRefreshing

                val frag = flowHolder as UserActionListFragment
                // When W() returns null, the menu is not invalidated.
                frag.W()?.invalidateOptionsMenu()

                val adapter = coroutineScope2 as DelegateAdapter
                // The flag is reset before each submission; the callback receives the fragment,
                // selected view, state and adapter.
                adapter.initialized = false

                val selected = extra as View?
                adapter.submitListWithCallback(
                    listState.getItems(),
                    SectionRefreshRunnable(frag, selected, listState, adapter, 5)
                )
            }
            5 -> {
                // new-comment badge colour animation
                val state = value as BadgeAnimationState
                // Only RUNNING continues. Other states return early, before the scope in extra is
                // cancelled, so only a RUNNING state ends that scope after the animations.
                if (state != BadgeAnimationState.RUNNING) return
                val holder = cancellable as CommentViewHolder
                // Up to three badges are animated, each only if it is currently visible.
                val isNewCommentBadgeVisible = holder.newBadgeText.visibility == View.VISIBLE
                val item = coroutineScope2 as CommentDisplayModel
                val animator = flowHolder as NewCommentBadgeAnimator

                if (isNewCommentBadgeVisible) {
                    NewCommentBadgeAnimator.animateBadgeColors(
                        animator,
                        item,
                        holder.newBadgeContainer,
                        holder.newBadgeText
                    )
                }

                val showReplyView = holder.showReplyView
                if (showReplyView != null && showReplyView.visibility == View.VISIBLE) {
                    // The parent's badge is animated only when both the reply view and the
                    // parent's new badge are visible.
                    val parentHolder = holder.parentHolder
                    if (parentHolder != null && parentHolder.newBadgeText.visibility == View.VISIBLE) {
                        NewCommentBadgeAnimator.animateBadgeColors(
                            animator,
                            item,
                            holder.parentHolder!!.newBadgeContainer,
                            holder.parentHolder!!.newBadgeText
                        )
                    }
                }

                val showReplyBadge = holder.showReplyBadgeText
                // The reply badge is also skipped when its container is null.
                if (showReplyBadge != null && showReplyBadge.visibility == View.VISIBLE) {
                    val showReplyBadgeContainer = holder.showReplyBadgeContainer
                    if (showReplyBadgeContainer != null) {
                        NewCommentBadgeAnimator.animateBadgeColors(
                            animator,
                            item,
                            showReplyBadgeContainer,
                            showReplyBadge
                        )
                    }
                }

                (extra as CoroutineScope).cancel()
            }
            else -> {
                // Any kind outside 0 to 5 lands here. It mirrors kind 1 but expects ListState,
                // UserActivityListFragment and an ItemClickAction callback.
                val state = value as ListState
                val isRefreshing = state.isRefreshing()
                val binding = cancellable as ListHolder
                val swipeRefreshLayout = binding.root as SwipeRefreshLayout
                swipeRefreshLayout.isEnabled = isRefreshing

                val fragment = flowHolder as UserActivityListFragment
                fragment.W()?.invalidateOptionsMenu()

                val adapter = coroutineScope2 as DelegateAdapter
                adapter.initialized = false

                val selectedView = extra as View?
                adapter.submitListWithCallback(
                    state.getItems(),
                    ItemClickAction(fragment, selectedView, adapter, 10)
                )
            }
        }
    }
}
