package app.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.adapter.delegates.EmitFlagCoroutine
import app.sync3.WrappedConnectionAdapterFactory
import app.ui.viewholder.MapDelegateProvider
import emptystate.FooterTimed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.navigation.DealThreadData
import app.common.navigation.DiscussionFeedbackThreadData
import app.common.navigation.ThreadNavData
import app.common.user.ThreadFullData
import app.exploration3.DelegatingRecyclerFragment
import app.home.AppInstanceInfoCache
import app.reminder.creation.ReminderResultContracts
import command.GlobalCommandHandler
import command.GlobalCommandHandlerFactory
import app.thread.AbstractThreadActivity
import app.adapter.delegates.CommentRowDelegate
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.image.ImageLoaderFactory
import app.home.DateFormatter
import app.model.AnonymousUser
import app.threaddetail.CommentsHeaderId
import app.threaddetail.CommentHeaderDelegate
import app.threaddetail.CommentHeaderSectionDisplayModel
import app.threaddetail.toCommentHeaderRow
import app.threaddetail.DealHeaderRow
import app.threaddetail.DealThreadAdapterDelegate
import app.threaddetail.ThreadDataHolder
import app.threaddetail.toDealHeaderRow
import app.threaddetail.DiscussionFeedbackHeaderRow
import app.threaddetail.DiscussionFeedbackThreadDelegate
import app.threaddetail.toDiscussionHeaderRow
import app.threaddetail.toImageListRow
import app.threaddetail.toDescriptionRow
import app.threaddetail.toPosterRow
import app.threaddetail.toInsightsRow
import app.threaddetail.toEditedFooterRow
import app.threaddetail.toMetadataRow
import app.adapter.delegates.ClickHandler
import app.adapter.delegates.DealMetadataItem
import app.adapter.delegates.DiscussionMetadataItem
import app.threaddetail.ThreadFeedbackModel
import app.adapter.delegates.MetadataFeedbackItem
import app.threaddetail.ActiveDealStats
import app.threaddetail.ExpiredDealStats
import app.threaddetail.ExpiredDealStatsWithClicks
import app.threaddetail.NorveVexLocalDelegate
import app.threaddetail.NorveVexOnlineDelegate
import app.threaddetail.OnThreadActionListener
import app.threaddetail.ActiveThreadDetail
import app.threaddetail.StartUserProfileActivity
import app.threaddetail.UserBannerKey
import app.adapter.delegates.ThreadPosterDelegate
import app.threaddetail.DealOrVoucherItem
import app.threaddetail.DiscussionOrFeedbackItem
import app.adapter.delegates.DescriptionDelegate
import app.adapter.delegates.AdditionalInfoCallbacks
import app.threaddetail.AdditionalInfoLikersArgs
import app.threaddetail.toAdditionalInfoRows
import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder
import app.smileys.DefaultSmileyManager
import app.threaddetail.ThreadAdapterDelegate
import app.threaddetail.ThreadImageListDisplayModel
import app.threaddetail.StartFullScreenImageListActivity
import app.events.ItemActionCallback
import app.threaddetail.DescriptionBodyAndFooterId
import app.threaddetail.DescriptionHeaderId
import app.threaddetail.DescriptionUser
import app.threaddetail.Gallery
import app.threaddetail.ItemSource
import app.threaddetail.LoadedThreadDetail
import app.threaddetail.ThreadDetailAction
import app.threaddetail.StartDrareRenThreadAction
import app.threaddetail.StartNorlaRaThreadAction
import app.threaddetail.StartPostFeedbackThreadAction
import app.threaddetail.StartPostThreadAdditionalInfoActivity
import app.threaddetail.StartPostThreadUpdateActivity
import app.threaddetail.StartReportThreadActivity
import app.threaddetail.StartThreadUpdatesActivity
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.EmptyState
import emptystate.ErrorState
import presentation.threadlist.ViewTypeDelegate
import kotlin.reflect.KClass
import com.pelnono.presentation.comment.CommentSortBy
import mapping.ThreadTypeMappings
import app.threaddetail.ThreadDetailData
import com.pelnono.presentation.csat.ShowCsatParams
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import app.common.navigation.MenuSheetContent
import app.common.navigation.ShowMenuSheet
import com.pelnono.bottomsheet.BottomSheet
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The thread detail screen the deal, discussion and feedback thread activities host (tag "ThreadDetailFragment").
 * Written from its callers: the activities hand their intent extras to [newInstance]; the thread loads through
 * [ThreadDetailViewModel.loadThread]; while its view state holds thread data the menu shows and posting is on
 * (the body of the view-state observer the first commit keeps in SwitchRunnable kind 2). The arguments go under the
 * view model's "state:default_" keys: its SavedStateHandle is made from them. The list, its scrolling and the host's
 * app bar come from [DelegatingRecyclerFragment] (the `delegate`, `appBarLayout` and `scrollToOffset` its
 * CommandHandler uses), as do the global command handler and the report launcher CommandHandler hands commands to.
 * The list shows the view state's rows through the delegates of [rowDelegates]; the view model's commands go to
 * [CommandHandler].
 */
class ThreadDetailFragment : DelegatingRecyclerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: ThreadDetailViewModel by viewModels { viewModelFactory }

    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    lateinit var appInstanceInfoCache: AppInstanceInfoCache
    lateinit var globalCommandHandler: GlobalCommandHandler
    lateinit var imageLoaderFactory: ImageLoaderFactory
    lateinit var adapterFactory: WrappedConnectionAdapterFactory
    lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory

    // The comment rows' delegate, set where the comment rows are registered: CommandHandler marks the comment it
    // scrolls to through it.
    var commentRowDelegate: CommentRowDelegate? = null

    // The report screen (ReportSentContractParams, ReminderResultContracts kind 5); its result shows the sent report's
    // snackbar (ThreadDetailResultCallback kind 0).
    @Suppress("UNCHECKED_CAST")
    val firstActivityLauncher = registerForActivityResult(ReminderResultContracts(5),
        ThreadDetailResultCallback(this, 0) as androidx.activity.result.ActivityResultCallback<Any?>)

    // The reminder sheets' view model, shared with them through the activity: its navigation events reach this screen
    // (ReminderCommandCollector). The permission sheet's done opens the system's exact-alarm setting (kind 0); its
    // result resumes the reminder (ThreadDetailResultCallback kind 1).
    lateinit var reminderCreationViewModelFactory: app.reminder.factory.ReminderCreationViewModelFactory
    lateinit var reminderCreationViewModel: app.reminder.creation.ReminderCreationViewModel
    @Suppress("UNCHECKED_CAST")
    val reminderCreationLauncher = registerForActivityResult(ReminderResultContracts(0),
        ThreadDetailResultCallback(this, 1) as androidx.activity.result.ActivityResultCallback<Any?>)

    // Read by the thread activities' menus: hidden until thread data arrives.
    var menuHidden: Boolean = true

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The loaded thread's own actions in the app bar's menu, each as the thread allows it to the viewer: its poster
     * edits it, posts an update and sees its updates; a user adds information or reports it. Hidden while no thread
     * is loaded ([menuHidden]).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val thread = (viewModel.viewState.value as? LoadedThreadDetail)?.threadData
        if (menuHidden || thread == null) return
        inflater.inflate(R.menu.fragment_thread_detail, menu)
        menu.findItem(R.id.menu_edit).isVisible = thread.editable == true
        menu.findItem(R.id.menu_post_thread_update).isVisible = thread.canAddUpdate
        menu.findItem(R.id.menu_thread_updates).isVisible = thread.updateSummary != null
        menu.findItem(R.id.menu_add_additional_info).isVisible = thread.canAddInfo
        menu.findItem(R.id.menu_report).isVisible = thread.canBeReported
    }

    // A menu action becomes the view model's command, which CommandHandler starts.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val thread = (viewModel.viewState.value as? LoadedThreadDetail)?.threadData ?: return super.onOptionsItemSelected(item)
        viewModel.mutableEvents.value = when (item.itemId) {
            R.id.menu_edit -> when (thread.type) {
                app.code.ThreadType.DISCUSSION -> StartNorlaRaThreadAction(thread.id)
                app.code.ThreadType.FEEDBACK -> StartPostFeedbackThreadAction(thread.id)
                else -> StartDrareRenThreadAction(thread.id, thread.type.id)
            }
            R.id.menu_post_thread_update -> StartPostThreadUpdateActivity(thread.id, thread.type.id)
            R.id.menu_thread_updates -> StartThreadUpdatesActivity(thread.id, thread.type.id)
            R.id.menu_add_additional_info -> StartPostThreadAdditionalInfoActivity(thread.id, thread.type.id)
            R.id.menu_report -> StartReportThreadActivity(thread.id, thread.type.id)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        globalCommandHandler = globalCommandHandlerFactory.create(this, viewLifecycleOwner, view, appInstanceInfoCache)
        reminderCreationViewModel = ViewModelProvider(requireActivity(), viewmodel.AssistedViewModelFactoryHolder(
            reminderCreationViewModelFactory, this, null))[app.reminder.creation.ReminderCreationViewModel::class.java]
        app.presentation.loading.ComposeFragmentUtils.collectFlowWithState(this, androidx.lifecycle.Lifecycle.State.STARTED,
            reminderCreationViewModel.navigationEvents) { ReminderCommandCollector(this)(it as app.reminder.creation.ReminderUiEvent) }
        // The list's rows: the thread's own rows (rowDelegates) and its comments (commentDelegates).
        val adapter = adapterFactory.create(MapDelegateProvider(rowDelegates() + commentDelegates()), viewModel.onBindItemCollector)
        recyclerView.adapter = adapter
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            val rows = when (state) {
                is ItemSource -> state.items
                // The loaded thread's own rows in place of the placeholders.
                // Each row its own id (the list's stable ids: two rows of one id break its change animation, as on a
                // reload): the thread's id for its header, below zero for its other rows.
                is LoadedThreadDetail -> listOfNotNull(state.threadData.toImageListRow(-8 * state.threadData.id),
                    state.threadData.toDealHeaderRow(state.threadData.id, appInstanceInfoCache.getAuthState() != AnonymousUser),
                    state.threadData.toDiscussionHeaderRow(state.threadData.id, appInstanceInfoCache.getAuthState() != AnonymousUser),
                    state.threadData.toInsightsRow(-8 * state.threadData.id - 1),
                    state.threadData.toPosterRow(-8 * state.threadData.id - 2), state.threadData.toDescriptionRow(-8 * state.threadData.id - 3),
                    state.threadData.toEditedFooterRow(-8 * state.threadData.id - 4), state.threadData.toMetadataRow(-8 * state.threadData.id - 5)) +
                    state.threadData.toAdditionalInfoRows(appInstanceInfoCache.getAuthState() != AnonymousUser) { -8 * it - 6 } +
                    // The comment header (its count, the current sort, the bell) in its placeholder's place, above the comments.
                    state.threadData.toCommentHeaderRow(-8 * state.threadData.id - 7, viewModel.threadDetailFlowCollector.sortBy.value, state.comments) +
                    state.comments.filterNot { it::class in placeholderRows }
                is ThreadDetailData -> state.comments
                else -> emptyList<Any>()
            }
            @Suppress("UNCHECKED_CAST")
            val shown = rows.filterNotNull().filter { adapter.getViewType(it::class) != null } as List<FooterTimed>
            adapter.submitListWithCallback(shown) { if (state is LoadedThreadDetail) showItemToDisplay(state, shown) }
            val activity = activity ?: return@observe
            // The comment bar (ThreadStateObserver): shown once the thread is loaded, open unless the thread is locked.
            val bar = (activity as? AbstractThreadActivity)?.threadViewModel
            if (bar != null && state is LoadedThreadDetail) bar.viewModelScope.launch(Dispatchers.Main,
                block = EmitFlagCoroutine(bar, !state.threadData.isLocked, null) as suspend CoroutineScope.() -> Unit)
            menuHidden = state !is ThreadDetailData
            activity.invalidateOptionsMenu()
            (activity as? AbstractThreadActivity)?.setPosting(!menuHidden)
            // The loaded thread's data to the hosting activity's header (title and colours, the deal's open-link item).
            if (state is LoadedThreadDetail) (activity as? AbstractThreadActivity)?.threadPostViewModel?.loadThreadData(navData(state.threadData))
        }
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { event ->
            if (event is ThreadDetailAction) CommandHandler(this, requireContext(), resources, commentRowDelegate)(event)
        }
        if (savedInstanceState == null) {
            val args = requireArguments()
            val commentId = args.getLong(ARG_COMMENT_ID, -1L)
            viewModel.loadThread(
                args.getLong(ARG_THREAD_ID),
                androidx.core.os.BundleCompat.getParcelable(args, ARG_THREAD_TYPE, ThreadType::class.java)!!,
                args.getBoolean(ARG_REORDER),
                if (commentId > -1L) commentId else null,
                args.getBoolean(ARG_GO_TO_BOTTOM),
                args.getString(ARG_TRACKING),
                args.getString(ARG_WELREZO_ID),
                androidx.core.os.BundleCompat.getParcelable(args, ARG_CSAT, ShowCsatParams::class.java),
                askForHistoryItemParams = args.getBoolean(ARG_ASK_FOR_HISTORY_ITEM)
            )
        }
    }

    /**
     * The list's row delegates, one a row class (or a row class and variant): the thread's rows (placeholders while it
     * loads), the error and empty rows. Each row class the view state holds needs its entry here.
     */
    private fun rowDelegates(): Map<Any, ItemDelegate> {
        val imageLoader = imageLoaderFactory.create()
        val emptyViewDelegate = emptyViewAdapterDelegateFactory.create(imageLoader)
        // A header's buttons hand its ThreadDataHolder (the row's tag) to the view model.
        fun onHeader(action: (ThreadDataHolder) -> Unit): (Any?) -> Unit = { action(it as ThreadDataHolder) }
        val onInsights = OnThreadActionListener(viewModel::showMessage)
        val dates = DateFormatter(resources)
        // The code and the get-deal button share one listener: the code (if any) is copied, then the deal is got (its
        // code claimed, or its link opened), as the cards' code-and-link row does.
        val onCodeOrGetDeal = onHeader { viewModel.copyVoucherCode(it); viewModel.onCommentClicked(it) }
        // A deal's or voucher's header: an expired one's (the row's variant 1) takes the delegate drawing it expired.
        fun dealHeader(variant: Int) = DealThreadAdapterDelegate(imageLoader, dates,
            onHeader { viewModel.sendThreadShareEvent() }, onHeader(viewModel::goToBottom), onHeader(viewModel::voteHot),
            onHeader(viewModel::voteCold), onHeader(viewModel::sendCommentAction), onCodeOrGetDeal,
            onHeader(viewModel::openCommentLink), {}, {}, variant)
        return mapOf(
            DealHeaderRow::class to dealHeader(0), (DealHeaderRow::class to 1) to dealHeader(1),
            // A discussion's and a feedback thread's header: its share, go-to-last-comment and vote buttons as a deal's
            // (it shows no reply button).
            DiscussionFeedbackHeaderRow::class to DiscussionFeedbackThreadDelegate(0, onHeader(viewModel::voteHot),
                onHeader { viewModel.sendThreadShareEvent() }, onHeader(viewModel::goToBottom), onHeader(viewModel::voteCold), {},
                imageLoader, dates),
            // A tapped image opens the thread's images full screen at that image.
            ThreadImageListDisplayModel::class to ThreadAdapterDelegate(object : ItemActionCallback {
                override fun invoke(row: Any?, position: Any?) {
                    val holder = (row as ThreadImageListDisplayModel).dataHolder
                    viewModel.mutableEvents.value = StartFullScreenImageListActivity(holder.threadId, holder.threadType, position as Int)
                }
            }),
            // The poster; a tap opens their profile.
            ActiveThreadDetail::class to ThreadPosterDelegate(imageLoader, { key ->
                viewModel.mutableEvents.value = StartUserProfileActivity((key as UserBannerKey).userId, key.hasUserTypeBanner)
            }, 0),
            // The description's body with its markup (its links open as URL spans).
            DealOrVoucherItem::class to DescriptionDelegate(requireContext(), imageLoader, DefaultSmileyManager(), dates,
                null, R.layout.row_thread_description, 0),
            DiscussionOrFeedbackItem::class to DescriptionDelegate(requireContext(), imageLoader, DefaultSmileyManager(), dates,
                null, R.layout.row_thread_description, 1),
            // The poster's insights; a tap opens the sheet that tells what they count.
            ActiveDealStats::class to NorveVexOnlineDelegate(0, onInsights),
            ExpiredDealStatsWithClicks::class to NorveVexOnlineDelegate(1, onInsights),
            ExpiredDealStats::class to NorveVexLocalDelegate(1, onInsights),
            // A feedback thread's footer: when it was edited.
            ThreadFeedbackModel::class to MetadataFeedbackItem(imageLoader, dates, R.layout.row_thread_edited),
            // A deal's and a discussion's footer: when edited, the group count (a tap opens the groups), a deal's money message.
            app.threaddetail.DealOrVoucher::class to DealMetadataItem(imageLoader, dates, ClickHandler(viewModel::showThreadOptions),
                ClickHandler(viewModel::openAboutUs), ClickHandler(viewModel::openFaq)),
            app.threaddetail.Discussion::class to DiscussionMetadataItem(imageLoader, dates, ClickHandler(viewModel::showThreadOptions)),
            // The thread's additional infos: a tap on the poster's picture opens their profile, on the like count who liked
            // it, on the overflow its menu (as the first commit's ThreadDetailActionReference kind 15 builds it: the pick
            // goes to the view model), on the like action likes or unlikes it.
            app.threaddetail.ThreadAdditionalInfoDisplayModel::class to AdditionalInfoCallbacks(requireContext(), imageLoader, dates,
                DefaultSmileyManager(), { info -> (info as DataHolder).let {
                    viewModel.mutableEvents.value = StartUserProfileActivity(it.userId, it.hasProfileUserTypeBanner) } },
                { info -> (info as DataHolder).let {
                    viewModel.mutableEvents.value = AdditionalInfoLikersArgs(it.threadId, it.threadAdditionalInfoId) } },
                { info -> (info as DataHolder).let { globalCommandHandler.handleCommand(ShowMenuSheet(MenuSheetContent(
                    headerTitleResId = R.string.bottom_sheet_context_menu_title_additional_info,
                    menuResId = R.menu.fragment_thread_context_menu_thread_additional_info,
                    resultCallback = viewModel::onThreadAdditionalInfoBottomSheetAction, resultPayload = it,
                    menuFilter = BottomSheet @JvmSerializableLambda { menu, _ ->
                        menu.findItem(R.id.menu_edit)?.setVisibleFlag(it.canEdit)
                        menu.findItem(R.id.menu_delete)?.setVisibleFlag(it.canEdit)
                        menu.findItem(R.id.menu_like)?.setVisibleFlag(it.canLike && !it.liked)
                        menu.findItem(R.id.menu_unlike)?.setVisibleFlag(it.liked)
                        menu.findItem(R.id.menu_see_likers)?.setVisibleFlag(it.showLikers)
                    }, titlePlaceholder = it.userName))) } },
                { info -> viewModel.handleAdditionalInfo(info as DataHolder) }),
            ErrorState::class to emptyViewDelegate,
            EmptyState::class to emptyViewDelegate,
            Gallery::class to ViewTypeDelegate(R.layout.row_thread_image_list_placeholder, 8),
            DescriptionHeaderId::class to ViewTypeDelegate(R.layout.item_thread_description_header_placeholder, 6),
            DescriptionUser::class to ViewTypeDelegate(R.layout.item_thread_description_user_placeholder, 7),
            DescriptionBodyAndFooterId::class to ViewTypeDelegate(R.layout.item_thread_description_body_and_footer_placeholder, 5),
            CommentsHeaderId::class to ViewTypeDelegate(R.layout.row_thread_detail_comment_header_section_placholder, 4),
            // The comment header: its sort selector and its bell hand the row's CommentHeaderSectionDataHolder on. The sort selector opens
            // the sorts' menu sheet, the current one marked (the first commit's ActionInvoker kind 18): the pick goes to the
            // view model. The bell, once the notification permission is settled, follows the thread or stops following it
            // (onThreadSubscribeClicked).
            CommentHeaderSectionDisplayModel::class to CommentHeaderDelegate(imageLoader,
                { globalCommandHandler.handleCommand(ShowMenuSheet(MenuSheetContent(headerTitleResId = R.string.comment_sort_by,
                    menuResId = R.menu.fragment_thread_context_menu_comment_sort_by_selector,
                    resultCallback = viewModel::onCommentSortBySelectorBottomSheetAction,
                    selectedMenuItemId = viewModel.threadDetailFlowCollector.sortBy.value.menuResId))) },
                ThreadPermissionClickRef(this, 0)),
        )
    }

    // The rows the view model shows while the thread loads.
    private val placeholderRows = setOf(Gallery::class, DescriptionHeaderId::class, DescriptionUser::class,
        DescriptionBodyAndFooterId::class, CommentsHeaderId::class)

    // An update (PostThreadUpdateActivity, 22137) or additional information (PostThreadAdditionalInfoActivity, 22144)
    // posted from this screen: the thread shows as it now stands.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if ((requestCode == 22137 || requestCode == 22144) && resultCode == android.app.Activity.RESULT_OK) viewModel.reloadCurrentThread()
        else super.onActivityResult(requestCode, resultCode, data)
    }

    // The header's bell, once the notification permission is settled (ThreadPermissionClickRef kind 0).
    fun onThreadSubscribeClicked(thread: app.threaddetail.CommentHeaderSectionDataHolder) = viewModel.onThreadSubscribeClicked(thread)

    // A suggested keyword's tag, once the notification permission is settled (ThreadPermissionClickRef kind 1).
    fun onSuggestedKeywordTagClicked(keyword: app.threaddetail.KeywordDataHolder) = viewModel.onSuggestedKeywordTagClicked(keyword)

    // The thread activities reload the shown thread around a comment (a posted comment, a picked reply).
    fun loadThread(commentId: Long?) {
        viewModel.reloadThreadAround(commentId, false, false)
    }

    // As the comment screens map a thread (ThreadDisplayHelpers): discussions and feedback carry their title, deals their link.
    private fun navData(thread: ThreadFullData): ThreadNavData {
        val type = ThreadTypeMappings.toThreadType(thread.type)
        return if (type == ThreadType.DISCUSSION || type == ThreadType.FEEDBACK)
            DiscussionFeedbackThreadData(thread.id, type, thread.isExpired, thread.title, thread.replyCount, thread.isLocked, CommentSortBy.OLDEST_FIRST)
        else DealThreadData(thread.id, type, thread.dealUri.takeIf { it.isNotEmpty() }?.let(Uri::parse), thread.isExpired,
            thread.isLocal == true, thread.replyCount, thread.isLocked, CommentSortBy.OLDEST_FIRST)
    }

    companion object {
        private const val ARG_THREAD_ID = "state:default_thread_id"
        private const val ARG_THREAD_TYPE = "state:default_thread_type"
        private const val ARG_REORDER = "state:default_reorder_main_comment_detail_activity_to_front"
        private const val ARG_COMMENT_ID = "arg:comment_id"
        private const val ARG_GO_TO_BOTTOM = "arg:go_to_bottom"
        private const val ARG_TRACKING = "state:default_extra_tracking_information"
        private const val ARG_WELREZO_ID = "state:default_welrezo_recommendation_id"
        private const val ARG_CSAT = "state:default_show_csat_params"
        private const val ARG_ASK_FOR_HISTORY_ITEM = "arg:ask_for_history_item"

        @JvmStatic
        fun newInstance(
            threadId: Long,
            threadTypeId: Long,
            reorderMainCommentDetailActivityToFront: Boolean,
            commentId: Long,
            goToBottom: Boolean,
            extraTrackingInformation: String?,
            welrezoRecommendationId: String?,
            showCsatParams: ShowCsatParams?,
            askForHistoryItem: Boolean
        ): ThreadDetailFragment = ThreadDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_THREAD_ID, threadId)
                putParcelable(ARG_THREAD_TYPE, ThreadType.fromId(threadTypeId))
                putBoolean(ARG_REORDER, reorderMainCommentDetailActivityToFront)
                putLong(ARG_COMMENT_ID, commentId)
                putBoolean(ARG_GO_TO_BOTTOM, goToBottom)
                putString(ARG_TRACKING, extraTrackingInformation)
                putString(ARG_WELREZO_ID, welrezoRecommendationId)
                putParcelable(ARG_CSAT, showCsatParams)
                putBoolean(ARG_ASK_FOR_HISTORY_ITEM, askForHistoryItem)
            }
        }

        // The app bar height (?attr/actionBarSize): the offset that keeps a highlighted comment clear of the bar.
        @JvmStatic
        fun getActionBarSizePx(fragment: ThreadDetailFragment): Int {
            val value = TypedValue()
            val context = fragment.requireContext()
            return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
                TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics) else 0
        }
    }
}
