/*
 * Shows a swipe-to-refresh list of threads, banners, ads, placeholders and empty or error states,
 * driven by a fragment-scoped ThreadListViewModel. When the view is created, it turns the fragment
 * arguments into view model state (only on first creation), builds one adapter delegate per
 * display model class, points each delegate's callbacks at view model methods, and submits every
 * emitted state's items to the adapter. One-off view model events become activity starts, bottom
 * sheets, refresh indicator changes or global commands. Exploration and search filter changes go
 * the other way: they are written to the activity-scoped ExplorationViewModel's stateLiveData.
 * Injection happens in onAttach, and viewModel is a lateinit set in onViewCreated, so every member
 * that touches viewModel depends on the view having been created first.
 */
package presentation.threadlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.viewholder.FooterAdapterDelegateFactory
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AdsDisplayModel
import app.home.AppInstanceInfoCache
import emptystate.FooterTimed
import command.GlobalCommandHandlerFactory
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import app.listbanner.ListBannerIconTitleAndDescriptionAdapterDelegateFactory
import app.banner2.DestinationBridge
import app.adapter.delegates.VoucherTicketSheet
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import pricecomparison.ui.PartnerInfoBottomSheet
import app.thread.display.ThreadDisplayState
import app.state.ExplorationSelectionListener
import extensions.getLongOrNull
import extensions.getParcelableCompat
import app.injection.inject
import app.display.UpdateDealsSearchFilters
import app.display.UpdateDiscussionsSearchFilters
import app.display.UpdateExplorationDefinition
import app.home.DateFormatterFactory
import bridges.ActivityBridge
import app.image.ImageLoaderFactory
import app.listbanner.IconAndTitle
import app.listbanner.IconTitleAndDescription
import app.listbanner.PriceComparison
import app.listbanner.Regular
import app.ui.viewholder.MapDelegateProvider
import app.common.navigation.ExplorationViewModel
import app.common.navigation.LiveDataLifecycleOwner
import emptystate.CustomState
import emptystate.EmptyState
import emptystate.EndOfListFooter
import emptystate.ErrorFooter
import emptystate.ErrorState
import emptystate.FooterLoadingItem
import emptystate.LoadingPlaceholder
import liststate.NoConsentState
import app.exploration3.DelegatingRecyclerFragment
import app.exploration3.ExplorationListener
import app.ui.actions.ShortcutHelper
import app.sponsored.ActiveDiscussionItem
import app.sponsored.ActiveDiscussionState
import app.sponsored.ActiveFeedbackState
import app.sponsored.ExpiredDiscussionItem
import app.sponsored.ExpiredDiscussionState
import app.sponsored.ExpiredFeedbackState
import app.sponsored.PlaceholderAdState
import app.sponsored.SponsoredDelegateComposer
import app.presentation.thread.FeedbackThreadCardDelegate
import app.thread.display.ActiveDealDisplayModel
import app.thread.display.ActiveDiscussion
import app.thread.display.ActiveFeedback
import app.thread.display.ActiveVoucherTicket
import app.thread.display.DealOrVoucher
import app.thread.display.Discussion
import app.thread.display.ExpiredDealDisplayModel
import app.thread.display.ExpiredDiscussion
import app.thread.display.ExpiredFeedback
import app.thread.display.ExpiredVoucherTicket
import app.thread.display.Feedback
import app.thread.display.VoucherTicket
import app.presentation.thread.VoucherTicketAdapterDelegateFactory
import app.ui.delegate.TimeFrameDisplayModel
import views.disableItemChangeAnimations
import viewmodel.AssistedViewModelFactoryHolder
import com.pelnono.apps.android.api.`object`.PepperGroup
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.ExplorationDefinition
import com.tippingcanoe.hukd.R
import javax.inject.Inject

/**
 * Open list screen that inflates a layout holding swipe_refresh_layout and the base class's
 * recyclerView. It registers itself as the refresh listener and handles exploration selections
 * passed in from outside.
 */
open class ThreadListFragment : DelegatingRecyclerFragment(R.layout.fragment_swipe_refresh_recycler_view),
    ExplorationSelectionListener, ExplorationListener, SwipeRefreshLayout.OnRefreshListener {

    //region Injected parameters

    @Inject
    lateinit var dateFormatterFactory: DateFormatterFactory

    /**
     * create() is called once per view creation, and every delegate built in that pass shares the
     * resulting loader.
     */
    @Inject
    lateinit var imageLoaderFactory: ImageLoaderFactory

    /**
     * Builds the main list adapter. It is also handed to the price comparison banner delegate,
     * which renders a nested product list.
     */
    @Inject
    lateinit var adapterFactory: app.sync3.WrappedConnectionAdapterFactory

    /**
     * Its single delegate serves four header-like states: loading, empty, error and custom.
     */
    @Inject
    lateinit var emptyViewAdapterDelegateFactory: app.emptyview.EmptyViewAdapterDelegateFactory

    /**
     * The footer delegate routes its tap to viewModel.showThreadListFromFooter.
     */
    @Inject
    lateinit var footerAdapterDelegateFactory: FooterAdapterDelegateFactory

    /**
     * Renders only NoConsentState items, even though its local is named dateHeaderDelegate.
     */
    @Inject
    lateinit var noConsentEmptyViewAdapterDelegateFactory: NoConsentEmptyViewAdapterDelegateFactory

    @Inject
    lateinit var dealOrVoucherAdapterDelegateFactory: app.presentation.thread.DealOrVoucherAdapterDelegateFactory

    @Inject
    lateinit var discussionAdapterDelegateFactory: app.presentation.thread.DiscussionAdapterDelegateFactory

    @Inject
    lateinit var feedbackAdapterDelegateFactory: app.presentation.thread.FeedbackAdapterDelegateFactory

    @Inject
    lateinit var listBannerRegularAdapterDelegateFactory: app.listbanner.ListBannerRegularAdapterDelegateFactory

    @Inject
    lateinit var listBannerIconAndTitleAdapterDelegateFactory: app.listbanner.ListBannerIconAndTitleAdapterDelegateFactory

    @Inject
    lateinit var listBannerPriceComparisonAdapterDelegateFactory: app.listbanner.ListBannerPriceComparisonAdapterDelegateFactory

    @Inject
    lateinit var listBannerIconTitleAndDescriptionAdapterDelegateFactory: ListBannerIconTitleAndDescriptionAdapterDelegateFactory

    @Inject
    lateinit var priceComparisonProductAdapterDelegate: pricecomparison.ui.PriceComparisonProductAdapterDelegateFactory

    /**
     * This factory, the discussion, feedback and voucher ticket factories share one type but are
     * injected separately. Each one builds a placeholder with its own layout.
     */
    @Inject
    lateinit var dealOrVoucherPlaceholderAdapterDelegateFactory: ThreadPlaceholderAdapterDelegateFactory

    @Inject
    lateinit var discussionPlaceholderAdapterDelegateFactory: ThreadPlaceholderAdapterDelegateFactory

    @Inject
    lateinit var feedbackPlaceholderAdapterDelegateFactory: ThreadPlaceholderAdapterDelegateFactory

    @Inject
    lateinit var sponsoredThreadPlaceholderAdapterDelegateFactory: app.sponsored.SponsoredThreadPlaceholderAdapterDelegateFactory

    @Inject
    lateinit var sponsoredDealAdapterDelegateFactory: SponsoredDelegateComposer

    @Inject
    lateinit var sponsoredDiscussionAdapterDelegateFactory: SponsoredDelegateComposer

    @Inject
    lateinit var sponsoredFeedbackAdapterDelegateFactory: SponsoredDelegateComposer

    @Inject
    lateinit var timeFrameSelectorAdapterDelegateFactory: app.ui.delegate.TimeFrameSelectorAdapterDelegateFactory

    @Inject
    lateinit var voucherTicketAdapterDelegateFactory: VoucherTicketAdapterDelegateFactory

    @Inject
    lateinit var voucherTicketPlaceholderAdapterDelegateFactory: ThreadPlaceholderAdapterDelegateFactory

    @Inject
    lateinit var adsAdapterDelegateFactory: app.ads.AdsAdapterDelegateFactory

    /**
     * Factory for the activity-scoped sharedViewModel, despite its name.
     */
    @Inject
    lateinit var viewModelStoreOwner: ViewModelProvider.Factory

    /**
     * Wrapped together with the saved arguments in AssistedViewModelFactoryHolder to create
     * viewModel.
     */
    @Inject
    lateinit var threadListViewModelFactory: ThreadListViewModelFactory

    @Inject
    lateinit var relativeDateFormatterFactory: ActivityBridge

    @Inject
    lateinit var threadFilterHandler: DestinationBridge

    @Inject
    lateinit var searchBridge: app.threaddetail2.DateFormatterFactory

    /**
     * Creates the handler that executes Global events, using appInstanceInfoCache.
     */
    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    //endregion

    //region State

    lateinit var viewModel: ThreadListViewModel

    /**
     * Lazily resolved from the activity's store, so every fragment of that activity sees the same
     * instance. It must not be read before onAttach has injected viewModelStoreOwner.
     */
    private val sharedViewModel: ExplorationViewModel by activityViewModels { viewModelStoreOwner }

    /**
     * Built from the fragment lifecycle (not the view lifecycle) and the shared stateLiveData, and
     * reassigned on every view creation. It is the owner used to observe that shared LiveData.
     */
    lateinit var resumedLifecycleOwner: LiveDataLifecycleOwner

    //endregion

    //region Lifecycle

    final override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are filled before any
        // attach-time work in the base classes; the method is final so subclasses cannot skip this
        // order.
        inject(this)
        super.onAttach(context)
    }

    /**
     * Rebuilds delegates, the adapter and all observers each time the view is created. The
     * delegates hold view model method references, so viewModel must be assigned before any of
     * them are built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageLoader = imageLoaderFactory.create()
        // A resource flag picked by configuration qualifiers and passed to the banner delegates.
        val useTabletImages = resources.getBoolean(R.bool.list_banner_use_tablet_images)
        val dateFormatter = dateFormatterFactory.create(resources)

        // Only a first creation reads the arguments. On recreation null is passed, and the
        // ViewModelProvider below hands back the instance already held in this fragment's store
        // when there is one.
        val viewModelArguments = if (savedInstanceState == null) {
            // Required: a missing screen name throws before any view model is created.
            val analyticsScreenName = arguments?.getString("arg:screen_name")
                ?: throw RuntimeException("Argument arg:screen_name should be set.")

            // Required criteria; they are also checked below for shortcut reporting.
            val criteria = arguments?.getParcelableCompat("arg:criteria", Criteria::class.java)
                ?: throw RuntimeException("Argument arg:criteria should be set.")

            // getBoolean returns false for a missing key, so this throws only when the whole
            // arguments bundle is null.
            val askForHistoryItem = arguments?.getBoolean("arg:ask_for_history_item")
                ?: throw RuntimeException("Argument arg:ask_for_history_item should be set.")

            // These four values are optional and may be null; they are copied into the state
            // bundle as they are.
            val extraTrackingInformation = arguments?.getString("arg:extra_tracking_information")
            val threadIdForBottomSheet = arguments?.getLongOrNull("arg:thread_id_for_bottom_sheet")
            val threadTypeIdForBottomSheet = arguments?.getLongOrNull("arg:thread_type_id_for_bottom_sheet")
            val tabToDisplayBottomSheetOrScroll = arguments?.getString("arg:tab_to_display_bottom_sheet_or_scroll")

            // Re-keys the arg: values as state: entries for the view model factory. Null values
            // are stored as null entries, not left out.
            val arguments = bundleOf(
                "state:default_criteria" to criteria,
                "state:analytics_screen_name" to analyticsScreenName,
                "state:ask_for_history_item" to askForHistoryItem,
                "state:extra_tracking_information" to extraTrackingInformation,
                "state:thread_id" to threadIdForBottomSheet,
                "state:thread_type_id" to threadTypeIdForBottomSheet,
                "state:tab_to_display_bottom_sheet_or_scroll" to tabToDisplayBottomSheetOrScroll
            )

            // Shortcut usage is reported only on first creation, so a configuration change does
            // not report it again.
            if (criteria.whereabouts == ThreadListWhereabouts.USER_SAVED_THREADS) {
                ShortcutHelper.reportShortcutUsed(requireContext(), "saved")
            }

            if (criteria.whereabouts == ThreadListWhereabouts.KEYWORD_ALERTS_FEED) {
                ShortcutHelper.reportShortcutUsed(requireContext(), "keyword_alert")
            }

            arguments
        } else {
            null
        }

        // Pairs the injected factory with this fragment and the state bundle, which is null on
        // recreation.
        val viewModelFactory = AssistedViewModelFactoryHolder(threadListViewModelFactory, this, viewModelArguments)
        // Scoped to this fragment, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ThreadListViewModel::class.java)

        //region Delegates

        val headerDelegate = emptyViewAdapterDelegateFactory.create(imageLoader)

        // A tap on the footer calls showThreadListFromFooter, which is how loading more or
        // retrying is triggered from the list end.
        val listItemFooterDelegate = footerAdapterDelegateFactory.create(viewModel::showThreadListFromFooter)

        // Ad items are inflated with the thread-sized banner layout.
        val adsDelegate = adsAdapterDelegateFactory.create(R.layout.item_ad_banner_thread)
        // Despite its name, this delegate is mapped only to NoConsentState below.
        val dateHeaderDelegate = noConsentEmptyViewAdapterDelegateFactory.create(imageLoader)

        // Voucher ticket clicks go to onVoucherTicketClicked rather than onThreadClicked; the two
        // delegates differ only in display state.
        val activeDealOrVoucherAdapterDelegate = voucherTicketAdapterDelegateFactory.createVariantDelegate(
            displayState = ThreadDisplayState.ACTIVE,
            onShown = viewModel::onThreadShown,
            onClicked = viewModel::onVoucherTicketClicked,
            imageLoader = imageLoader
        )

        val expiredDealOrVoucherAdapterDelegate = voucherTicketAdapterDelegateFactory.createVariantDelegate(
            displayState = ThreadDisplayState.EXPIRED,
            onShown = viewModel::onThreadShown,
            onClicked = viewModel::onVoucherTicketClicked,
            imageLoader = imageLoader
        )

        // Each placeholder delegate gets its own layout plus a distinct second argument (3 here, 0
        // to 2 for the others).
        val voucherPlaceholderDelegate = voucherTicketPlaceholderAdapterDelegateFactory.createPlaceholderDelegate(
            R.layout.item_voucher_ticket_placeholder_card,
            3
        )

        // Deal cards take the full set of callbacks: votes, bookmark, get-deal and hide-pinned.
        // The expired variant below differs only in display state.
        val activeDealAdapterDelegate = dealOrVoucherAdapterDelegateFactory.createVariantItem(
            displayState = ThreadDisplayState.ACTIVE,
            onShown = viewModel::onThreadShown,
            onClicked = viewModel::onThreadClicked,
            onCommentCountButtonClicked = viewModel::onCommentCountButtonClicked,
            onBookmarkButtonClicked = viewModel::onBookmarkButtonClicked,
            onGetDealVoucherClicked = viewModel::onGetDealButtonClicked,
            onNegativeVoteButtonClicked = viewModel::onNegativeVoteButtonClicked,
            onPositiveVoteButtonClicked = viewModel::onPositiveVoteButtonClicked,
            onHidePinnedButtonClicked = viewModel::onHidePinnedThreadButtonClicked,
            imageLoader = imageLoader,
            dateFormatter = dateFormatter
        )

        val expiredDealAdapterDelegate = dealOrVoucherAdapterDelegateFactory.createVariantItem(
            displayState = ThreadDisplayState.EXPIRED,
            onShown = viewModel::onThreadShown,
            onClicked = viewModel::onThreadClicked,
            onCommentCountButtonClicked = viewModel::onCommentCountButtonClicked,
            onBookmarkButtonClicked = viewModel::onBookmarkButtonClicked,
            onGetDealVoucherClicked = viewModel::onGetDealButtonClicked,
            onNegativeVoteButtonClicked = viewModel::onNegativeVoteButtonClicked,
            onPositiveVoteButtonClicked = viewModel::onPositiveVoteButtonClicked,
            onHidePinnedButtonClicked = viewModel::onHidePinnedThreadButtonClicked,
            imageLoader = imageLoader,
            dateFormatter = dateFormatter
        )

        // Discussion cards have no vote or get-deal callbacks, only click, comments, bookmark and
        // hide-pinned.
        val activeDiscussionAdapterDelegate = discussionAdapterDelegateFactory.createDiscussionDelegate(
            onShown = viewModel::onThreadShown,
            displayState = ThreadDisplayState.ACTIVE,
            onClicked = viewModel::onThreadClicked,
            onCommentCountButtonClicked = viewModel::onCommentCountButtonClicked,
            onBookmarkButtonClicked = viewModel::onBookmarkButtonClicked,
            onHidePinnedButtonClicked = viewModel::onHidePinnedThreadButtonClicked,
            imageLoader = imageLoader,
            dateFormatter = dateFormatter
        )

        val expiredDiscussionAdapterDelegate = discussionAdapterDelegateFactory.createDiscussionDelegate(
            onShown = viewModel::onThreadShown,
            displayState = ThreadDisplayState.EXPIRED,
            onClicked = viewModel::onThreadClicked,
            onCommentCountButtonClicked = viewModel::onCommentCountButtonClicked,
            onBookmarkButtonClicked = viewModel::onBookmarkButtonClicked,
            onHidePinnedButtonClicked = viewModel::onHidePinnedThreadButtonClicked,
            imageLoader = imageLoader,
            dateFormatter = dateFormatter
        )

        // Feedback cards have no bookmark callback. Both feedback delegates are cast to
        // FeedbackThreadCardDelegate further down.
        val activeFeedbackAdapterDelegate = feedbackAdapterDelegateFactory.createItemPresenter(
            onShown = viewModel::onThreadShown,
            displayState = ThreadDisplayState.ACTIVE,
            onClicked = viewModel::onThreadClicked,
            onCommentCountButtonClicked = viewModel::onCommentCountButtonClicked,
            onHidePinnedButtonClicked = viewModel::onHidePinnedThreadButtonClicked,
            imageLoader = imageLoader,
            dateFormatter = dateFormatter
        )

        val expiredFeedbackAdapterDelegate = feedbackAdapterDelegateFactory.createItemPresenter(
            onShown = viewModel::onThreadShown,
            displayState = ThreadDisplayState.EXPIRED,
            onClicked = viewModel::onThreadClicked,
            onCommentCountButtonClicked = viewModel::onCommentCountButtonClicked,
            onHidePinnedButtonClicked = viewModel::onHidePinnedThreadButtonClicked,
            imageLoader = imageLoader,
            dateFormatter = dateFormatter
        )

        // Only the regular banner can be hidden by the user, through
        // onHideListBannerButtonClicked.
        val listBannerRegularDelegate = listBannerRegularAdapterDelegateFactory.create(
            onShown = viewModel::onListBannerShown,
            onClicked = viewModel::onBannerClicked,
            onHideTapped = viewModel::onHideListBannerButtonClicked,
            imageLoader = imageLoader,
            useTabletImages = useTabletImages
        )

        // Unlike the other banners, this one also receives the date formatter.
        val listBannerIconAndTitleDelegate = listBannerIconAndTitleAdapterDelegateFactory.create(
            onShown = viewModel::onListBannerShown,
            onClicked = viewModel::onBannerClicked,
            imageLoader = imageLoader,
            useTabletImages = useTabletImages,
            dateFormatter = dateFormatter
        )

        // Built first because the price comparison banner embeds it; a tap on a product goes to
        // onPriceComparisonProductClicked.
        val productBannerDelegate = priceComparisonProductAdapterDelegate.create(
            imageLoader,
            useTabletImages,
            viewModel::onPriceComparisonProductClicked
        )

        // Receives adapterFactory to build the nested product list. Its info button opens the
        // partner sheet flow through the view model.
        val listBannerPriceComparisonDelegate = listBannerPriceComparisonAdapterDelegateFactory.create(
            adapterDelegateFactory = adapterFactory,
            productBannerDelegate = productBannerDelegate,
            onShown = viewModel::onListBannerShown,
            onInformationButtonClicked = viewModel::onPriceComparisonInformationButtonClicked,
            imageLoader = imageLoader
        )

        // Taps here are only tracked through trackListBannerClicked, not routed to
        // onBannerClicked.
        val listBannerIconTitleAndDescriptionDelegate = listBannerIconTitleAndDescriptionAdapterDelegateFactory.create(
            imageLoader = imageLoader,
            onShown = viewModel::onListBannerShown,
            onClicked = viewModel::trackListBannerClicked
        )

        val activeDealPlaceholderDelegate = dealOrVoucherPlaceholderAdapterDelegateFactory.createPlaceholderDelegate(
            R.layout.item_deal_voucher_placeholder_card,
            0
        )
        val activeDiscussionPlaceholderDelegate = discussionPlaceholderAdapterDelegateFactory.createPlaceholderDelegate(
            R.layout.item_discussion_placeholder_card,
            1
        )
        val activeFeedbackPlaceholderDelegate = feedbackPlaceholderAdapterDelegateFactory.createPlaceholderDelegate(
            R.layout.item_feedback_placeholder_card,
            2
        )

        // Sponsored placeholders report visibility through onSponsoredItemVisible instead of
        // onThreadShown.
        val sponsoredThreadPlaceholderDelegate = sponsoredThreadPlaceholderAdapterDelegateFactory.create(
            onShown = viewModel::onSponsoredItemVisible,
            onInformationButtonClicked = viewModel::onSponsoredThreadInformationButtonClicked,
            imageLoader = imageLoader
        )

        // Wraps both plain deal delegates and a display state, and adds sponsored callbacks:
        // onBindSponsoredItem when bound, onSponsoredThreadClicked, and the sponsored info button.
        // The other callbacks match the plain deal cards.
        var sponsoredDealActiveDelegate = SponsoredDelegateComposer.createSecondaryModel(
            ThreadDisplayState.ACTIVE,
            activeDealAdapterDelegate,
            expiredDealAdapterDelegate,
            viewModel::onBindSponsoredItem,
            viewModel::onSponsoredThreadClicked,
            viewModel::onThreadClicked,
            viewModel::onCommentCountButtonClicked,
            viewModel::onBookmarkButtonClicked,
            viewModel::onGetDealButtonClicked,
            viewModel::onNegativeVoteButtonClicked,
            viewModel::onPositiveVoteButtonClicked,
            viewModel::onSponsoredThreadInformationButtonClicked
        )

        // Same composition as above, with EXPIRED as the display state.
        val sponsoredDealExpiredDelegate = SponsoredDelegateComposer.createSecondaryModel(
            ThreadDisplayState.EXPIRED,
            activeDealAdapterDelegate,
            expiredDealAdapterDelegate,
            viewModel::onBindSponsoredItem,
            viewModel::onSponsoredThreadClicked,
            viewModel::onThreadClicked,
            viewModel::onCommentCountButtonClicked,
            viewModel::onBookmarkButtonClicked,
            viewModel::onGetDealButtonClicked,
            viewModel::onNegativeVoteButtonClicked,
            viewModel::onPositiveVoteButtonClicked,
            viewModel::onSponsoredThreadInformationButtonClicked
        )

        // Discussion variant: it gets the same sponsored hooks but only click, comment-count and
        // bookmark actions.
        var sponsoredDiscussionActiveDelegate = SponsoredDelegateComposer.createTertiaryModel(
            ThreadDisplayState.ACTIVE,
            activeDiscussionAdapterDelegate,
            expiredDiscussionAdapterDelegate,
            viewModel::onBindSponsoredItem,
            viewModel::onSponsoredThreadClicked,
            viewModel::onThreadClicked,
            viewModel::onCommentCountButtonClicked,
            viewModel::onBookmarkButtonClicked,
            viewModel::onSponsoredThreadInformationButtonClicked
        )

        val sponsoredDiscussionExpiredDelegate = SponsoredDelegateComposer.createTertiaryModel(
            ThreadDisplayState.EXPIRED,
            activeDiscussionAdapterDelegate,
            expiredDiscussionAdapterDelegate,
            viewModel::onBindSponsoredItem,
            viewModel::onSponsoredThreadClicked,
            viewModel::onThreadClicked,
            viewModel::onCommentCountButtonClicked,
            viewModel::onBookmarkButtonClicked,
            viewModel::onSponsoredThreadInformationButtonClicked
        )

        // The casts throw ClassCastException while the view is being created if the feedback
        // factory returns any other delegate type.
        val sponsoredFeedbackActiveDelegate = SponsoredDelegateComposer.createPrimaryModel(
            ThreadDisplayState.ACTIVE,
            activeFeedbackAdapterDelegate as FeedbackThreadCardDelegate,
            expiredFeedbackAdapterDelegate as FeedbackThreadCardDelegate,
            viewModel::onBindSponsoredItem,
            viewModel::onSponsoredThreadClicked,
            viewModel::onThreadClicked,
            viewModel::onCommentCountButtonClicked,
            viewModel::onSponsoredThreadInformationButtonClicked
        )

        val sponsoredFeedbackExpiredDelegate = SponsoredDelegateComposer.createPrimaryModel(
            ThreadDisplayState.EXPIRED,
            activeFeedbackAdapterDelegate as FeedbackThreadCardDelegate,
            expiredFeedbackAdapterDelegate as FeedbackThreadCardDelegate,
            viewModel::onBindSponsoredItem,
            viewModel::onSponsoredThreadClicked,
            viewModel::onThreadClicked,
            viewModel::onCommentCountButtonClicked,
            viewModel::onSponsoredThreadInformationButtonClicked
        )

        // A tap on the time frame selector is routed to onTimeFrameSelectorClicked.
        val timeFrameSelectorDelegate = timeFrameSelectorAdapterDelegateFactory.create(viewModel::onTimeFrameSelectorClicked)

        // Keyed by each item's runtime class; MapDelegateProvider uses the key to pick the
        // delegate that renders an item. For example, an ExpiredFeedback item is drawn by
        // expiredFeedbackAdapterDelegate, and a bare Feedback item by the feedback placeholder.
        // mapOf keeps only the last entry for a repeated key, so every class must appear once.
        val delegatesMap = mapOf(
            LoadingPlaceholder::class to headerDelegate,
            EmptyState::class to headerDelegate,
            ErrorState::class to headerDelegate,
            CustomState::class to headerDelegate,
            NoConsentState::class to dateHeaderDelegate,
            FooterLoadingItem::class to listItemFooterDelegate,
            EndOfListFooter::class to listItemFooterDelegate,
            ErrorFooter::class to listItemFooterDelegate,
            ActiveDealDisplayModel::class to activeDealAdapterDelegate,
            ExpiredDealDisplayModel::class to expiredDealAdapterDelegate,
            ActiveDiscussion::class to activeDiscussionAdapterDelegate,
            ExpiredDiscussion::class to expiredDiscussionAdapterDelegate,
            ActiveFeedback::class to activeFeedbackAdapterDelegate,
            ExpiredFeedback::class to expiredFeedbackAdapterDelegate,
            ActiveVoucherTicket::class to activeDealOrVoucherAdapterDelegate,
            ExpiredVoucherTicket::class to expiredDealOrVoucherAdapterDelegate,
            Regular::class to listBannerRegularDelegate,
            IconAndTitle::class to listBannerIconAndTitleDelegate,
            PriceComparison::class to listBannerPriceComparisonDelegate,
            IconTitleAndDescription::class to listBannerIconTitleAndDescriptionDelegate,
            DealOrVoucher::class to activeDealPlaceholderDelegate,
            Discussion::class to activeDiscussionPlaceholderDelegate,
            Feedback::class to activeFeedbackPlaceholderDelegate,
            VoucherTicket::class to voucherPlaceholderDelegate,
            PlaceholderAdState::class to sponsoredThreadPlaceholderDelegate,
            ActiveDiscussionItem::class to sponsoredDealActiveDelegate,
            ExpiredDiscussionItem::class to sponsoredDealExpiredDelegate,
            ActiveDiscussionState::class to sponsoredDiscussionActiveDelegate,
            ExpiredDiscussionState::class to sponsoredDiscussionExpiredDelegate,
            ActiveFeedbackState::class to sponsoredFeedbackActiveDelegate,
            ExpiredFeedbackState::class to sponsoredFeedbackExpiredDelegate,
            TimeFrameDisplayModel::class to timeFrameSelectorDelegate,
            AdsDisplayModel::class to adsDelegate
        )

        //endregion

        val delegateAdapter = adapterFactory.create(MapDelegateProvider(delegatesMap), viewModel.itemBindCollector)

        // The adapter is attached before the observers below, so the first submitted list already
        // has a target.
        recyclerView.adapter = delegateAdapter
        // Item changes are redrawn without the default change animation.
        recyclerView.disableItemChangeAnimations()

        // requireView is valid here because onViewCreated runs with the view already set.
        val swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(R.id.swipe_refresh_layout)
        // apply returns the layout itself, so connectionAdapter is the SwipeRefreshLayout whose
        // isRefreshing the loading events toggle.
        val connectionAdapter = swipeRefreshLayout.apply { setOnRefreshListener(this@ThreadListFragment) }

        // Bound to the view lifecycle and view, and used only for Global events.
        val navigationActionHandler = globalCommandHandlerFactory.createFragmentPresenter(
            this,
            viewLifecycleOwner,
            this.view,
            appInstanceInfoCache
        )
        // One-off events are observed on the view lifecycle, so they stop when the view is
        // destroyed.
        // The list's events (the thread list kind of the R8-merged CommandDispatcher, written here).
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is OpenThread -> startActivity(app.thread.AbstractThreadActivity.createIntent(requireContext(), event.ocularContext, false,
                    event.dataHolder.threadId, event.dataHolder.threadType.typeId, -1L, false, null,
                    event.dataHolder.welrezoRecommendationId, false, null, false))
                is OpenThreadToLastComment -> startActivity(app.thread.AbstractThreadActivity.createIntent(requireContext(), event.ocularContext, false,
                    event.dataHolder.threadId, event.dataHolder.threadType.typeId, -1L, true, null,
                    event.dataHolder.welrezoRecommendationId, false, null, false))
                is OpenVoucherTicket -> VoucherTicketSheet().apply {
                    // The sheet reads the thread id, thread type id and recommendation id from
                    // these arguments and is shown under a fixed tag.
                    arguments = bundleOf("arg:thread_id" to event.dataHolder.threadId, "arg:thread_type" to event.dataHolder.threadType.typeId,
                        "arg:welrezo_recommendation_id" to event.dataHolder.welrezoRecommendationId)
                }.show(parentFragmentManager, "VoucherTicketSheet")
                is ShowReferralOfferBottomSheet -> VoucherTicketSheet().apply {
                    // Referral offers reuse the same sheet class but pass extra tracking
                    // information instead of a recommendation id.
                    arguments = bundleOf("arg:thread_id" to event.threadId, "arg:thread_type" to event.threadType.typeId,
                        "arg:extra_tracking_information" to event.extraTrackingInformation)
                }.show(parentFragmentManager, "VoucherTicketSheet")
                // Shows the pull-to-refresh spinner; it is also turned on by onRefresh.
                ThreadEventLoadingOn -> connectionAdapter.isRefreshing = true
                // Hides the spinner once loading ends.
                ThreadEventLoadingOff -> connectionAdapter.isRefreshing = false
                // A transaction after the state is saved would fail, so the sheet is then only logged.
                is ShowPartnerBottomSheet -> if (parentFragmentManager.isStateSaved) {
                    // Logged with the same tag the sheet would have used.
                    Logger.error(LogCategory.FRAGMENT_MANAGER, "PartnerBottomSheetFragment", "An error happened when showing a BottomSheet.")
                } else {
                    // The information modal model from the event is passed as the sheet's only
                    // argument.
                    PartnerInfoBottomSheet().apply { arguments = bundleOf("arg:information_modal_model" to event.informationModalModel) }
                        .show(parentFragmentManager, "PartnerBottomSheetFragment")
                }
                // Routed through onRefresh so a refresh requested by the view model also turns the
                // spinner on.
                ThreadEventRefresh -> onRefresh()
                // Opens keyword management.
                ThreadEventKeywords -> startActivity(Intent(requireContext(), KeywordsActivity::class.java))
                // Deal and discussion submission forms open with PROFILE as the navigation source.
                ThreadEventDeal -> startActivity(PostThreadActivity.createIntent(requireContext(), ThreadType.DEAL, SubmissionFormNavigationSource.PROFILE))
                ThreadEventDiscussion -> startActivity(PostThreadActivity.createIntent(requireContext(), ThreadType.DISCUSSION, SubmissionFormNavigationSource.PROFILE))
                // The boolean extra asks the preference screen to open on its privacy settings.
                ThreadEventPrivacy -> startActivity(Intent(requireContext(), PreferenceActivity::class.java)
                    .putExtra("com.tippingcanoe.hukd.extra:show_privacy_settings", true))
                is Global -> navigationActionHandler.handleCommand(event.command)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // The list shows the items of each view state (the list binding role of the R8-merged binding.ListBinding).
        viewModel.state.observe(viewLifecycleOwner) { state -> delegateAdapter.submitList(state.items as List<FooterTimed>) }

        // Shared with other fragments of the activity through sharedViewModel.
        val stateLiveData = sharedViewModel.stateLiveData
        // The owner wraps the fragment lifecycle, not the view lifecycle, so its observation
        // follows whatever LiveDataLifecycleOwner derives from them.
        resumedLifecycleOwner = LiveDataLifecycleOwner(lifecycle, stateLiveData)
        // One handler class serves both streams: it is built with 0 for this view model's
        // listEvents and with 1 for the shared stateLiveData.
        viewModel.listEvents.observe(viewLifecycleOwner, Observer(ThreadListEventHandler(this, 0)))
        stateLiveData.observe(resumedLifecycleOwner, Observer(ThreadListEventHandler(this, 1)))

        // Optional thread to jump to, handed to the lifecycle observer below.
        val threadId = arguments?.getLongOrNull("arg:go_to_thread_id")

        // The lifecycle observer is added on first creation, or on recreation while the view model
        // is still in InitialState. A list that has already loaded is not set up again after
        // rotation.
        if (savedInstanceState == null || viewModel.state.value is InitialState) {
            // Added to the fragment lifecycle, with this fragment passed both as itself and as a
            // listener.
            lifecycle.addObserver(ThreadListLifecycleObserver(this, this, threadId))
        }
    }

    /**
     * Called by a swipe gesture and by ThreadEventRefresh. It sets the loading event directly on
     * the LiveData, so it has to run on the main thread.
     */
    final override fun onRefresh() {
        viewModel.mutableOpenActions.value = ThreadEventLoadingOn
        // Reloads with the view model's current criteria; the true flag separates this refresh
        // from other loads.
        viewModel.showThreadListWithDefaults(viewModel.criteria, true)
    }

    /**
     * Screen views are tracked on every resume, including when the user returns from an opened
     * thread.
     */
    override fun onResume() {
        super.onResume()
        // Relies on onViewCreated having set viewModel before the first resume.
        viewModel.trackScreenView()
    }

    //endregion

    /** Listeners */

    final override fun onExplorationSelected(
        explorationDefinition: ExplorationDefinition,
        shouldFetchTrendingKeywordsTag: Boolean,
        screenName: String?
    ) {
        // This only writes to the shared LiveData; the view model reacts through its observers,
        // including this fragment's own handler.
        val explorationViewModel = sharedViewModel
        // Wraps the selection with a fixed false second flag, the trending-keywords flag and the
        // screen name.
        val action = UpdateExplorationDefinition(explorationDefinition, false, shouldFetchTrendingKeywordsTag, screenName)

        // setValue dispatches right away on the main thread to every active observer.
        explorationViewModel.stateLiveData.value = action
    }

    /** Results */

    @Suppress("OVERRIDE_DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Null when the result carries no Intent or no extras; either case falls through to super.
        val bundle: Bundle? = data?.extras

        // Only this request code with RESULT_OK and non-null extras is handled here; anything else
        // goes to the base implementation.
        if (resultCode == Activity.RESULT_OK && requestCode == 51049 && bundle != null) {
            // Fails early when the search bridge has not been injected.
            searchBridge

            // Defaults for missing extras: type id 0, no group, sort 0, merchant -1, and both show
            // flags true.
            val typeThreadId = bundle.getLong("com.tippingcanoe.hukd.extra:type_thread_id", 0L)
            val group = bundle.getParcelableCompat("com.tippingcanoe.hukd.extra:group", PepperGroup::class.java)
            val groupId = group?.groupId
            val sort = bundle.getInt("com.tippingcanoe.hukd.extra:order_by", 0)
            val merchantId = bundle.getLong("com.tippingcanoe.hukd.extra:merchant_id", -1L)
            val showExpired = bundle.getBoolean("com.tippingcanoe.hukd.extra:show_expired", true)
            val showLocal = bundle.getBoolean("com.tippingcanoe.hukd.extra:show_local", true)

            // Converts the extras into Criteria. For example, sort 0, type id 2, merchant -1 and
            // showExpired false give the NEW tab, a null merchantId, onlyVouchers true,
            // onlyDiscussions false and onlyNonExpired true. Sort 1 selects HOT, type id 5 sets
            // onlyDiscussions, and a group id of -1 becomes null.
            val criteria = Criteria(
                tab = if (sort == 1) ExplorationCriteriaTab.HOT else ExplorationCriteriaTab.NEW,
                groupId = if (groupId != null && groupId == -1L) null else groupId,
                merchantId = if (merchantId == -1L) null else merchantId,
                onlyDiscussions = typeThreadId == 5L,
                onlyVouchers = typeThreadId == 2L,
                onlyNonExpired = !showExpired,
                onlyOnline = !showLocal
            )

            // Discussion-only searches forward just the non-expired flag.
            if (criteria.onlyDiscussions == true) {
                sharedViewModel.stateLiveData.value = UpdateDiscussionsSearchFilters(criteria.onlyNonExpired)
            } else {
                // Every other search forwards the tab, group and type and visibility flags to the
                // shared state.
                sharedViewModel.stateLiveData.value = UpdateDealsSearchFilters(
                    criteria.tab,
                    criteria.groupId,
                    criteria.onlyDiscussions,
                    criteria.onlyVouchers,
                    criteria.onlyNonExpired,
                    criteria.onlyOnline
                )
            }
        } else {
            // Leaves other request codes and cancelled results to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
