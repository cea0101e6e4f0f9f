package presentation.threadlist

import app.ads.AdsDisplayModel
import app.common.navigation.OpenMssu
import app.common.navigation.ShowSnackbar
import app.compose.widgets.toErrorMessageText
import app.display.ImageResource
import app.display.ImageUrl
import app.display.ResourceId
import app.display.BoldSpanFactory
import app.display.SpannedString
import app.ui.items.PriceComparisonProduct
import com.pelnono.presentation.listbanner.ListBannerDisplayModel.PriceComparison.InformationModalModel
import display.PriceComparisonTitleDisplayType
import pricecomparison.ui.OneLine
import pricecomparison.ui.PriceComparisonProductDisplayModel
import pricecomparison.ui.TwoLinesImage
import pricecomparison.ui.DataHolder as ProductDataHolder
import app.display.ViewSnackbar
import app.exploration.ExplorationAdItem
import app.exploration.ExplorationData
import app.exploration.ExplorationListBanner
import app.exploration.ExplorationSponsoredItem
import app.exploration.ExplorationPepperThreadInList
import app.dispatch.toDestination
import app.display.ColorAttribute
import app.display.ListItemModel
import app.display.PlainText
import app.display.TextModel
import app.flow2.CoroutineDispatcherProvider
import app.gallery.isHottestSort
import app.list.StableIdRegistry
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import app.listbanner.DataHolder
import app.paging2.Failure
import app.paging2.Left
import app.paging2.LoadStatus
import app.paging2.Success
import app.paging2.WallClockMarker
import app.sponsored.AdDataHolder
import app.sponsored.PlaceholderAdState
import app.sponsored2.PinnedThread
import app.sponsored2.SortedThread
import app.state.AccountUnavailable
import app.state.AuthenticationRequired
import app.state.GlobalError
import app.thread.display.ThreadDisplayModel
import app.thread.display.ThreadHeaderDisplayModel
import app.ui.delegate.TimeFrameDisplayModel
import com.pelnono.presentation.model.Criteria
import com.tippingcanoe.hukd.R
import command.errorScreenCommand
import emptystate.EmptyState
import emptystate.FooterTimed
import emptystate.SkeletonState
import app.display.RegularItem
import filters.ThreadFilter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

/**
 * The thread list's reducer (the reducer role of the R8-merged ThreadListComponent): turns what the
 * list's loads report (a refreshed list, the footer reached, invalid data) into the list's next
 * view state, building the thread cards ([toThreadCard]). Constructor slots in ThreadListViewModel's
 * order: the three reducer dependencies, then the view model's callbacks (filter setter, time-frame
 * selector row, ask-for-history setter, event poster, keyword subscription, global error handler,
 * current criteria), then the analytics helper.
 */
class ThreadListComponent(
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val uniqueIdProvider: StableIdRegistry,
    private val clock: WallClockMarker,
    private val onFilterChanged: (ThreadFilter) -> Unit,
    private val timeFrameSelector: (Boolean) -> TimeFrameDisplayModel,
    private val onAskForHistoryItem: (Boolean?) -> Unit,
    @JvmField val userSession: (ThreadEvent) -> Unit,
    private val onSubscribeToKeyword: (String) -> Unit,
    private val onGlobalError: suspend (ThreadAction, Any?) -> Unit,
    private val criteria: () -> Criteria,
    val threadListAnalyticsHelper: CoroutineScopeHolder,
) {

    /** The view state for [request], or null to keep the one shown. */
    suspend fun reduce(
        request: ThreadListRequest,
        criteria: Criteria,
        currentState: ThreadViewState?,
        filter: ThreadFilter,
        screenName: String,
        afterMs: Long?,
        forceRefresh: Boolean,
    ): ThreadViewState? = withContext(coroutineDispatcherProvider.default) {
        when (request) {
            is ListRefreshed -> reduceRefreshed(request, criteria, currentState)
            is FooterReached -> replaceFooter(currentState, request.footerDisplayModel)
            is InvalidData -> ErrorState(subtitle = request.errorMessage, onClick = { repository(true) })
            else -> null
        }
    }

    /**
     * Placeholders stay while nothing has arrived; a loaded empty list shows the empty state; the
     * threads show as cards (after the time-frame selector on a hottest list). A failure on a list
     * already shown (or a session the server no longer takes) goes to [onGlobalError]; with nothing shown it is the error
     * state.
     */
    private suspend fun reduceRefreshed(
        request: ListRefreshed,
        criteria: Criteria,
        currentState: ThreadViewState?,
    ): ThreadViewState? {
        val loadable = request.threadListLoadable
        val loaded = loadable.state == LoadStatus.LOADED
        return when (val data = loadable.data) {
            is Success -> {
                val items = toListItems(data.value as ExplorationData)
                when {
                    items.isEmpty() && !loaded -> null
                    items.isEmpty() -> {
                        userSession(ThreadEventLoadingOff)
                        EmptyListState(criteria)
                    }
                    else -> {
                        if (loaded) userSession(ThreadEventLoadingOff)
                        val header = if (criteria.isHottestSort) timeFrameSelector(loaded) else null
                        ThreadListLoaded(items, header, null)
                    }
                }
            }
            is Failure -> {
                if (!loaded) return null
                userSession(ThreadEventLoadingOff)
                val error = data.value as GlobalError
                // Maintenance and an obsolete app version open their own screens.
                errorScreenCommand(error)?.let { userSession(Global(it)) }
                // A session the server no longer takes logs out (the view model's log-out event), shown list or not.
                if (currentState is ThreadListLoaded || error == AccountUnavailable) {
                    onGlobalError(ThreadAction.GET_THREADS, error)
                    null
                } else if (error == AuthenticationRequired) {
                    NotLoggedInState()
                } else {
                    ErrorState(subtitle = error.toErrorMessageText(), onClick = { repository(true) })
                }
            }
            else -> null
        }
    }

    /** The threads as cards, the ads as ad rows, the regular list banners as banner rows and the
     * sponsored items as their placeholder cards (under their title) until their ad comes, in the order the data lists them. */
    private fun toListItems(exploration: ExplorationData): List<FooterTimed> {
        val now = clock.currentTime(TimeUnit.MILLISECONDS)
        return exploration.items.mapNotNull { item ->
            when (item) {
                is ExplorationPepperThreadInList -> {
                    val entry = item.item
                    val thread = entry.thread
                    thread.toThreadCard(
                        id = uniqueIdProvider.getStableIdOf(thread.id, ThreadDisplayModel::class),
                        displayDateInMilliseconds = entry.displayDateInMilliseconds,
                        threadUtm = entry.threadUtm,
                        trackingPixelUrl = entry.trackingPixelUrl,
                        sortValue = (entry as? SortedThread)?.sortValue ?: "",
                        welrezoRecommendationId = (entry as? SortedThread)?.welrezoRecommendationId,
                        pinnedTitle = (entry as? PinnedThread)?.title,
                        now = now,
                    )
                }
                is ExplorationAdItem -> AdsDisplayModel(
                    uniqueIdProvider.getStableIdOf(item.item.id, AdsDisplayModel::class),
                    item.item.arePersonalisedAdEnabled,
                )
                is ExplorationSponsoredItem -> item.item.let { sponsored ->
                    PlaceholderAdState(
                        uniqueIdProvider.getStableIdOf(sponsored.id, PlaceholderAdState::class),
                        // The header of the first commit's InfoThreadCard: the title, and the information button (its destination's).
                        ThreadHeaderDisplayModel(TextModel(PlainText(sponsored.title), ColorAttribute(android.R.attr.textColorSecondary), null),
                            iconButton = ListItemModel(R.drawable.ic_info_24dp, ColorAttribute(R.attr.colorLowEmphasis))),
                        AdDataHolder(sponsored.id, sponsored.informationButtonDestination.toDestination(), sponsored.threadId ?: 0L,
                            sponsored.adUnitId, sponsored.nativeAdFormatId),
                    )
                }
                is ExplorationListBanner -> (item.item as? app.torsaro.Regular)?.let { banner ->
                    app.listbanner.Regular(
                        uniqueIdProvider.getStableIdOf(banner.hash, app.listbanner.Regular::class),
                        DataHolder(banner.hash, banner.analyticsIdentifier, banner.destination.toDestination(), banner.bannerShownTrackingPixelUrl,
                            banner.bannerOnClickTrackingPixelUrl, null),
                        banner.canBeHidden,
                        ImageUrl(banner.backgroundImageSmartphoneUrl),
                        ImageUrl(banner.backgroundImageTabletUrl),
                        banner.foregroundImageSmartphoneUrl?.let { ImageUrl(it) },
                        banner.foregroundImageTabletUrl?.let { ImageUrl(it) },
                    )
                } ?: (item.item as? app.torsaro.PriceComparison)?.toListItem()
                else -> null
            }
        }
    }

    /**
     * A price comparison banner as its row: its title (one line with its bold part, or two lines and an image), the
     * partner sheet's model and its products, each opening its destination.
     */
    private fun app.torsaro.PriceComparison.toListItem(): app.listbanner.PriceComparison {
        val info = title.displayInformation
        val line1 = PlainText(info.line1).let { text ->
            val start = info.line1BoldStart ?: return@let text
            SpannedString(text, start until start + (info.line1BoldLength ?: 0) to BoldSpanFactory.INSTANCE)
        }
        val lines = if (title.displayType == PriceComparisonTitleDisplayType.TITLE_TWO_LINES_IMAGE) {
            TwoLinesImage(line1, PlainText(info.line2 ?: ""), ImageUrl(info.imageUri ?: ""))
        } else OneLine(line1)
        return app.listbanner.PriceComparison(
            uniqueIdProvider.getStableIdOf(hash, app.listbanner.PriceComparison::class),
            DataHolder(hash, null, null, bannerShownTrackingPixelUrl, null,
                InformationModalModel(informationModalTitle, informationModalPartnerLogoUri, informationModalContent)),
            lines,
            products.map { it as PriceComparisonProduct }.map { product ->
                PriceComparisonProductDisplayModel(
                    uniqueIdProvider.getStableIdOf(product.id, PriceComparisonProductDisplayModel::class),
                    PlainText(product.text1), PlainText(product.text2), product.text3?.let { PlainText(it) },
                    ImageUrl(product.smartphoneImageUri ?: ""), ImageUrl(product.tabletImageUri ?: ""),
                    ProductDataHolder(product.destination.toDestination(), product.productClickedTrackingPixelUrl),
                )
            },
        )
    }

    /** The loaded items with their trailing footer (loading, end of list, error) replaced by [footer]. */
    private fun replaceFooter(currentState: ThreadViewState?, footer: SkeletonState): ThreadViewState? {
        val state = currentState as? ThreadListLoaded ?: return null
        val list = state.threadListWithoutHeader.toMutableList()
        if (list.lastOrNull() is SkeletonState) list.removeAt(list.lastIndex)
        list.add(footer)
        return ThreadListLoaded(list, state.headerItem, state.itemToDisplay)
    }

    /**
     * A failed operation of the list: its error text as a snackbar (an account to activate first and a signed-in user
     * needed get their jobs' snackbars in ThreadListViewModel.sendAction).
     */
    suspend fun handleGlobalError(error: GlobalError, action: ThreadAction) {
        userSession(Global(ShowSnackbar(ViewSnackbar(error.toErrorMessageText()))))
    }

    /** Loads the list again (the empty and error states' buttons). */
    fun repository(force: Boolean) {
        userSession(ThreadEventRefresh)
    }

    /** Runs [action] again: a list load is a refresh. */
    fun service(action: ThreadAction) {
        if (action == ThreadAction.GET_THREADS) repository(true)
    }

    /**
     * A list of the user's own (deal alerts, saved threads) with nobody signed in: the app's "not logged in" state, whose
     * log-in button opens the sign-up and log-in flow.
     */
    private fun NotLoggedInState(): ThreadViewState {
        val context = threadListAnalyticsHelper.createThreadListFeature(criteria(), "", null, null)
        return ItemList(
            Left(EmptyState(ImageResource(R.drawable.emptyview_rocket), ResourceId(R.string.empty_title_not_logged_in),
                button = RegularItem(ResourceId(R.string.authenticate_button)) { userSession(Global(OpenMssu(context))) })),
            null,
        )
    }

    /**
     * The empty list. The Profile tab's own lists show their EmptyView content (EMPTY_FEED_DEAL_THREADS,
     * EMPTY_DEAL_THREAD_POSTED, EMPTY_DISCUSSION_THREAD_POSTED) with their action ([ThreadListActionCallback] 0: the keyword
     * alerts, 2: a deal posted, 3: a discussion posted); any other list the generic no-content state with a refresh button.
     */
    private fun EmptyListState(criteria: Criteria): ThreadViewState {
        val own = criteria.whereabouts == ThreadListWhereabouts.ACCOUNT
        val state = when {
            criteria.whereabouts == ThreadListWhereabouts.KEYWORD_ALERTS_FEED -> EmptyState(
                ImageResource(R.drawable.ic_emptyview_notification_bell), ResourceId(R.string.empty_title_feed_deal_threads),
                ResourceId(R.string.empty_description_feed_deal_threads),
                RegularItem(ResourceId(R.string.empty_button_keyword_alerts), ThreadListActionCallback(this, 0)))
            own && criteria.tab == ExplorationCriteriaTab.DEALS -> EmptyState(title = ResourceId(R.string.empty_title_no_content_hmm),
                subtitle = ResourceId(R.string.empty_description_deal_thread_posted_no_content),
                button = RegularItem(ResourceId(R.string.empty_button_post_deal), ThreadListActionCallback(this, 2)))
            own && criteria.tab == ExplorationCriteriaTab.DISCUSSIONS -> EmptyState(title = ResourceId(R.string.empty_title_no_content_hmm),
                subtitle = ResourceId(R.string.empty_description_discussion_thread_posted_no_content),
                button = RegularItem(ResourceId(R.string.empty_button_post_discussion), ThreadListActionCallback(this, 3)))
            else -> EmptyState(button = RegularItem(ResourceId(R.string.empty_button_refresh), ThreadListActionCallback(this, 4)))
        }
        return ItemList(Left(state), null)
    }
}
