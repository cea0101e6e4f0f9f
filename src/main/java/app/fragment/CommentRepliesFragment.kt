/*
 * Shows the replies under one main comment as a RecyclerView list and routes the actions taken on
 * them. On first creation onViewCreated copies the fragment arguments into a default state bundle,
 * builds MainCommentDetailViewModel through an assisted factory, maps each row class to an adapter
 * delegate, and observes two streams from that view model. The event stream is turned into screen
 * launches, command handling, or updates to the host's reply bar. List states are submitted to the
 * adapter and followed by the scroll moves they ask for. viewModel is assigned in onViewCreated
 * and read by every later callback; commentAdapterState lives from onViewCreated until
 * onDestroyView.
 */
package app.fragment

import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.delegates.NewCommentBadgeAnimatorFactory
import app.exploration3.DelegatingRecyclerFragment
import presentation.threadlist.FunctionObserver
import app.adapter.delegates.ThreadViewModel
import app.adapter.delegates.CommentRow
import app.adapter.delegates.CommentViewHolder
import app.fragment.CommentGapClickRef
import app.adapter.delegates.CommentGapDelegateFactory
import app.adapter.delegates.CommentPlaceholderAdapterDelegateFactory
import app.ui.threadpreview.ThreadPreviewAdapterDelegateFactory
import app.ui.threadpreview.ThreadSection
import app.ui.threadpreview.ThreadState
import app.adapter.delegates.CommentRowFactory
import app.adapter.delegates.NewCommentBadgeAnimator
import app.adapter.delegates.ThreadDataViewModel
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.DefaultGapItem
import com.pelnono.presentation.threaddetail.ErrorBottom
import com.pelnono.presentation.threaddetail.ErrorTop
import com.pelnono.presentation.threaddetail.GapItem
import com.pelnono.presentation.threaddetail.LoadingBottom
import com.pelnono.presentation.threaddetail.LoadingTop
import com.pelnono.presentation.threaddetail.MainComment
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import com.pelnono.presentation.threaddetail.ReplyDisplayModel
import com.tippingcanoe.hukd.R
import command.GlobalCommandHandlerFactory
import app.threaddetail.ActiveThreadState
import app.threaddetail.ActiveDealPreview
import app.threaddetail.MainItemId
import app.threaddetail.ExpiredThreadState
import app.threaddetail.ExpiredDealPreview
import app.threaddetail.ReplyId
import app.threaddetail.ThreadDetailViewModelFactory
import app.home.AppInstanceInfoCache
import app.home.DateFormatter
import app.reminder.creation.ReminderResultContracts
import app.home.DateFormatterFactory
import prisalor.ThreadDetailDividerDecoration
import app.ui.viewholder.MapDelegateProvider
import app.flow2.CoroutineDispatcherProvider
import app.comments.CommentRichContentSpans
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.ui.viewholder.ItemDelegate
import app.ui.viewholder.FooterAdapterDelegate
import app.ui.viewholder.FooterAdapterDelegateFactory
import app.common.navigation.Command
import app.image.ImageLoaderFactory
import app.sync3.WrappedConnectionAdapterFactory
import views.disableItemChangeAnimations
import emptystate.EmptyState
import emptystate.ErrorState
import emptystate.ErrorFooter
import emptystate.FooterLoadingItem
import emptystate.EndOfListFooter
import emptystate.LoadingPlaceholder
import app.banner2.DestinationBridge
import android.app.Activity
import threadstate.ThreadStatus
import androidx.core.os.BundleCompat
import dagger.android.support.AndroidSupportInjection
import extensions.getLongOrNull
import viewmodel.AssistedViewModelFactoryHolder
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.delegates.EmitFlagCoroutine
import app.adapter.delegates.EmitReplyCoroutine
import app.adapter.delegates.UpdateReplyTo
import app.threaddetail.ClearErrorContinuation
import app.threaddetail.ClearErrorSuspend
import app.threaddetail.ClearLoadingSuspend
import app.threaddetail.CommentLikerArgs
import app.threaddetail.ItemSource
import app.threaddetail.LoadedThreadState
import app.threaddetail.StartMainCommentDetailActivity
import app.threaddetail.StartUserProfileActivity
import app.threaddetail.ThreadHeaderDataHolder
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.CommentLikersActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import app.threaddetail.StartEditCommentActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.presentation.UserProfileActivity
import android.content.Intent
import emptystate.FooterTimed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each list row comes from fragment_recycler_view's recyclerView. Injection in onAttach must fill
 * every lateinit field before onViewCreated reads them.
 */
class CommentRepliesFragment : DelegatingRecyclerFragment(R.layout.fragment_recycler_view) {
  @Inject
  lateinit var coroutineDispatcherProvider: CoroutineDispatcherProvider

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var mainCommentDetailViewModelFactory: ThreadDetailViewModelFactory

  @Inject
  lateinit var imageLoaderFactory: ImageLoaderFactory

  @Inject
  lateinit var adapterFactory: WrappedConnectionAdapterFactory

  @Inject
  lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory

  @Inject
  lateinit var footerAdapterDelegateFactory: FooterAdapterDelegateFactory

  @Inject
  lateinit var replyListThreadPreviewAdapterDelegateFactory: ThreadPreviewAdapterDelegateFactory

  @Inject
  lateinit var commentAdapterDelegateFactory: CommentRowFactory

  @Inject
  lateinit var commentAdapterDelegateAnimatorFactory: NewCommentBadgeAnimatorFactory

  @Inject
  lateinit var commentPlaceholderAdapterDelegateFactory: CommentPlaceholderAdapterDelegateFactory

  @Inject
  lateinit var commentGapAdapterDelegateFactory: CommentGapDelegateFactory

  @Inject
  lateinit var dateFormatterFactory: DateFormatterFactory

  @Inject
  lateinit var replyThreadFactory: DestinationBridge

  @Inject
  lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

  @Inject
  lateinit var appInstanceInfoCache: AppInstanceInfoCache

  private val adapterViewModel by activityViewModels<ThreadDataViewModel>(
    factoryProducer = { viewModelFactory }
  )

  /**
   * Activity scoped, so it is the same instance the host activity uses. This screen pushes the
   * reply target and the main comment's can-reply flag into it by launching coroutines in its own
   * viewModelScope.
   */
  private val commentViewModel by activityViewModels<ThreadViewModel>(
    factoryProducer = { viewModelFactory }
  )

  /**
   * Assigned in onViewCreated; loadComment, onResume or any row callback reached before then
   * throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: MainCommentDetailViewModel

  /**
   * Created anew for each view and handed to both CommentRow delegates. onSaveInstanceState writes
   * it into the bundle that the next view's animator is created with. It is null outside the
   * view's lifetime.
   */
  var commentAdapterState: NewCommentBadgeAnimator? = null

  /**
   * Registered in a property initializer so the launcher exists before the fragment is created,
   * which the activity result API requires. Any other result code leaves the list as it is.
   */
  val resultLauncher = registerForActivityResult(
    ReminderResultContracts(5)
  ) { resultCode ->
    // The report screen's result: a sent report (RESULT_OK) loads the replies again.
    if (resultCode == Activity.RESULT_OK) viewModel.reload(null)
  }

  /**
   * Reads the row's model from the view holder's tag, so this assumes the tag holds a Regular data
   * holder; any other tag throws ClassCastException. A tap on a comment the user has already
   * reacted to removes that reaction. Otherwise the tapped view and a ReactionLambda holding this
   * fragment and the model go to showReactionPicker.
   */
  private fun onCommentLikeActionClicked(
    view: View,
    holder: CommentViewHolder,
  ) {
    val model = holder.itemView.tag as CommentDisplayModel.DataHolder.Regular
    if (model.userReaction != null) {
      viewModel.removeReaction(model.commentId, model.threadId)
      return
    }
    showReactionPicker(view, ReactionLambda(this, model))
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    // These three arguments are optional and may be null. The reply id in long is used only by the
    // first reload, at the end of this method.
    val string = arguments?.getString("arg:extra_tracking_information")
    val string2 = arguments?.getString("arg:welrezo_recommendation_id")
    val long = arguments?.let { it.getLongOrNull("arg:go_to_comment_reply_id") }
    var defaultState: Bundle? = null
    // Defaults are built only on first creation. After recreation defaultState stays null and
    // ViewModelProvider hands back the view model this fragment's store already holds, if it has
    // one.
    if (bundle == null) {
      // A missing thread id, thread type or comment id stops the screen with a RuntimeException
      // instead of loading an undefined thread.
      val long1 = arguments?.let { it.getLongOrNull("arg:thread_id") }
        ?: throw RuntimeException("Argument arg:thread_id should be set.")
      val threadType = arguments?.let {
        BundleCompat.getParcelable(it, "arg:thread_type", ThreadType::class.java)
      } ?: throw RuntimeException("Argument arg:thread_type should be set.")
      val long2 = arguments?.let { it.getLongOrNull("arg:comment_id") }
        ?: throw RuntimeException("Argument arg:comment_id should be set.")
      // Bundle.getBoolean returns false for an absent key, so these two throws fire only when
      // arguments itself is null. A missing flag reads as false.
      val bool1 = arguments?.getBoolean("arg:can_reply")
        ?: throw RuntimeException("Argument arg:can_reply should be set.")
      val bool2 = arguments?.getBoolean("arg:show_thread_preview")
        ?: throw RuntimeException("Argument arg:show_thread_preview should be set.")
      defaultState = bundleOf(
        "state:default_thread_id" to long1,
        "state:default_thread_type" to threadType,
        "state:default_parent_comment_id" to long2,
        "state:default_can_reply" to bool1,
        "state:default_extra_tracking_information" to string,
        "state:default_welrezo_recommendation_id" to string2,
        "state:default_show_thread_preview" to bool2
      )
    }
    // Passing this as the owner scopes the view model to this fragment, unlike the two activity
    // scoped view models above.
    viewModel = ViewModelProvider(
      this,
      AssistedViewModelFactoryHolder(
        mainCommentDetailViewModelFactory,
        this,
        defaultState
      )
    )[MainCommentDetailViewModel::class.java]
    // Span builder shared by both comment delegates; it runs in the fragment's lifecycleScope, not
    // the view's.
    val threadDetailStateHolder = CommentRichContentSpans(
      requireContext(),
      lifecycleScope,
      coroutineDispatcherProvider,
      arrayOf("__smiley_16dp"),
      ThreadDetailLambda(this, 1)
    )
    // One loader serves the empty view, the four thread previews and both comment rows.
    val imageLoader = imageLoaderFactory.create()
    val emptyViewDelegate = emptyViewAdapterDelegateFactory.create(imageLoader)
    // Tapping the footer calls the view model's showCommentReplyListFromFooter; the footer is
    // tinted with colorPrimaryDark.
    val footerDelegate = FooterAdapterDelegate(
      viewModel::showCommentReplyListFromFooter,
      R.attr.colorPrimaryDark
    )
    val dateFormatter = DateFormatter(resources)
    // Thread previews for active and expired deals and discussions.
    val activeDealDelegate = replyListThreadPreviewAdapterDelegateFactory.create(
      ThreadSection.DEALS,
      ThreadState.ACTIVE,
      viewModel::onThreadHeaderClicked,
      imageLoader
    )
    val expiredDealDelegate = replyListThreadPreviewAdapterDelegateFactory.create(
      ThreadSection.DEALS,
      ThreadState.EXPIRED,
      viewModel::onThreadHeaderClicked,
      imageLoader
    )
    val activeDiscussionDelegate = replyListThreadPreviewAdapterDelegateFactory.create(
      ThreadSection.DISCUSSIONS_AND_FEEDBACK,
      ThreadState.ACTIVE,
      viewModel::onThreadHeaderClicked,
      imageLoader
    )
    val expiredDiscussionDelegate = replyListThreadPreviewAdapterDelegateFactory.create(
      ThreadSection.DISCUSSIONS_AND_FEEDBACK,
      ThreadState.EXPIRED,
      viewModel::onThreadHeaderClicked,
      imageLoader
    )
    // Skeleton rows: MainItemId rows use the COMMENT placeholder and ReplyId rows use the REPLY
    // one, as mapped below.
    val commentPlaceholderDelegate = commentPlaceholderAdapterDelegateFactory.create(CommentPlaceholderAdapterDelegateFactory.Type.COMMENT)
    val replyPlaceholderDelegate = commentPlaceholderAdapterDelegateFactory.create(CommentPlaceholderAdapterDelegateFactory.Type.REPLY)
    // The saved bundle lets the badge animator pick up where the previous view left it, since
    // onSaveInstanceState writes into that same bundle.
    commentAdapterState = commentAdapterDelegateAnimatorFactory.create(
      requireContext(),
      viewLifecycleOwner.lifecycleScope,
      bundle,
      recyclerView
    )
    // Main comment rows. This delegate and replyDelegate take the same callbacks and differ only
    // in layout and view type id. The ids must differ so the RecyclerView never binds one layout's
    // holder to the other.
    val commentDelegate = CommentRow(
      requireContext(),
      R.layout.row_comment,
      SpannableStringBuilder(),
      threadDetailStateHolder,
      imageLoader,
      dateFormatter,
      this::onCommentLikeActionClicked,
      viewModel::showLikerListScreen,
      viewModel::showCommentContextMenu,
      viewModel::onReplyClicked,
      viewModel::showUserProfileScreen,
      viewModel::openReplies,
      viewModel::goToCommentReplyId,
      commentAdapterState,
      R.id.adapter_delegate_view_type_comment
    )
    // Reply rows. Only this delegate receives highlightedCommentId when a state asks to show a
    // comment, so main comment rows are never highlighted.
    val replyDelegate = CommentRow(
      requireContext(),
      R.layout.row_reply,
      SpannableStringBuilder(),
      threadDetailStateHolder,
      imageLoader,
      dateFormatter,
      this::onCommentLikeActionClicked,
      viewModel::showLikerListScreen,
      viewModel::showCommentContextMenu,
      viewModel::onReplyClicked,
      viewModel::showUserProfileScreen,
      viewModel::openReplies,
      viewModel::goToCommentReplyId,
      commentAdapterState,
      R.id.adapter_delegate_view_type_reply
    )
    // One delegate serves every gap row class in the map below: the default gap plus the loading
    // and error rows at the top and bottom.
    val gapDelegate = commentGapAdapterDelegateFactory.create(
      CommentGapClickRef(viewModel),
      CommentGapClickHandler(this)
    )
    // Delegates are looked up by each row's runtime class, so every class the view model can emit
    // needs an entry here. Several classes share one delegate, as the three empty view states do.
    val adapterLambda = MapDelegateProvider(
      mapOf(
        EmptyState::class to emptyViewDelegate,
        ErrorState::class to emptyViewDelegate,
        LoadingPlaceholder::class to emptyViewDelegate,
        EndOfListFooter::class to footerDelegate,
        FooterLoadingItem::class to footerDelegate,
        ErrorFooter::class to footerDelegate,
        ActiveThreadState::class to activeDealDelegate,
        ExpiredThreadState::class to expiredDealDelegate,
        ActiveDealPreview::class to activeDiscussionDelegate,
        ExpiredDealPreview::class to expiredDiscussionDelegate,
        MainItemId::class to commentPlaceholderDelegate,
        ReplyId::class to replyPlaceholderDelegate,
        MainComment::class to commentDelegate,
        ReplyDisplayModel::class to replyDelegate,
        DefaultGapItem::class to gapDelegate,
        LoadingBottom::class to gapDelegate,
        LoadingTop::class to gapDelegate,
        ErrorBottom::class to gapDelegate,
        ErrorTop::class to gapDelegate
      )
    )
    // The view model's bind collector is passed into the wrapped adapter along with the delegate
    // map.
    val adapterWrapper = adapterFactory.create(adapterLambda, viewModel.adapterOnBindItemCollector)
    recyclerView.adapter = adapterWrapper
    // Item change animations are turned off for this list (the R8 helper's body, as its sibling lists do).
    recyclerView.disableItemChangeAnimations()
    // The divider is themed with Theme_Pepper, the same theme onCreateView inflates the view with,
    // whatever the host's theme.
    recyclerView.addItemDecoration(ThreadDetailDividerDecoration(ContextThemeWrapper(requireContext(), R.style.Theme_Pepper)))
    // Handles the generic Command events from the view model's event stream below, with this
    // fragment's view and lifecycle.
    val clickRouter = globalCommandHandlerFactory.create(
      this,
      viewLifecycleOwner,
      this.view,
      appInstanceInfoCache
    )
    // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
    // destroyed and do not reach a stale adapter or view.
    // The view model's events (the replies screen kind of the R8-merged CommandDispatcher, written here).
    viewModel.events.observe(
      viewLifecycleOwner,
      FunctionObserver<Any>(10) { event ->
        when (event) {
          is Command -> clickRouter.handleCommand(event)
          is StartMainCommentDetailActivity -> startActivity(
            MainCommentDetailActivity.createIntent(
              requireActivity(), event.threadId, event.threadType, event.commentId, null, event.replyTo,
              event.threadUtm, event.welrezoRecommendationId, event.canReply, false,
              event.reorderMainCommentDetailActivityToFront
            )
          )
          // The reply target goes to the host's comment bar (the activity's reply view model).
          is UpdateReplyTo -> commentViewModel.viewModelScope.launch(
            Dispatchers.Main,
            block = EmitReplyCoroutine(commentViewModel, event.canReply, event.replyTo, null) as suspend CoroutineScope.() -> Unit
          )
          is StartEditCommentActivity -> PostCommentActivity.startPostCommentFromKey(
            requireActivity(), event.contentKey, event.threadId, event.threadType.typeId, event.parentCommentId ?: -1L
          )
          is app.threaddetail.StartQuoteCommentActivity -> PostCommentActivity.startPostCommentQuote(
            requireActivity(), event.contentKey, event.username, event.threadId, event.threadType.typeId
          )
          // The report screen, whose sent report loads the replies again (resultLauncher).
          is app.threaddetail.ReportCommentDestination -> resultLauncher.launch(
            report.ReportSentContractParams(com.pelnono.presentation.report.CommentOriginParcelable(event.threadId, event.commentId), app.core3.CommentOrigin.COMMENT)
          )
          is CommentLikerArgs -> startActivity(
            Intent(requireActivity(), CommentLikersActivity::class.java)
              .putExtra("com.tippingcanoe.hukd.extra:comment_id", event.commentId)
          )
          is StartUserProfileActivity -> startActivity(
            UserProfileActivity.createIntent(requireActivity(), event.userId, null, null, false)
          )
          // The thread preview row tapped: the thread screen (as the thread list opens a thread).
          is ThreadHeaderDataHolder -> startActivity(
            DealThreadActivity.createIntent(
              requireContext(), OcularContext(JSONObject().put("screen_name", "comment_replies").toString()), false,
              event.threadId, event.threadType.typeId, -1L, false, false, null, null, false, null, false
            )
          )
          // Errors (GlobalError / CommentAction) and the comment dialog have no handler on this screen.
          else -> {}
        }
      }
    )
    // The list states: the host's comment bar follows whether the main comment takes replies, the rows
    // are submitted, then the list goes where the state asks (the row below a loaded gap, else the top
    // after the placeholders; then the comment to show), and each flag applied is cleared in the view
    // model's state, so a state shown again moves nothing. A state's moves wait for the rows shown next: a
    // newer state submitted before its rows were shown drops its callback, and carries them instead. The place kept
    // by a gap's load is restored only while the gap's row stands above it: among the loaded rows it names another row.
    var moves: LoadedThreadState? = null
    // Each emission is both an ItemSource, whose items are submitted, and possibly a
    // LoadedThreadState that carries the scroll flags.
    viewModel.uiState.observe(
      viewLifecycleOwner,
      FunctionObserver<Any>(10) { state ->
        val loaded = state as? LoadedThreadState
        // Only a state that carries a move replaces the pending one. A later state with none of
        // the three flags leaves the earlier one pending, so its moves still run once the next
        // list is shown.
        if (loaded != null && (loaded.positionToRestoreAfterBottomGapClick != null || loaded.scrollToTopAfterSkeleton || loaded.itemToDisplay != null)) moves = loaded
        // Only a loaded state tells whether the main comment takes replies; the placeholders hide the bar (ThreadEmptyState).
        if (loaded == null) commentViewModel.load() else commentViewModel.viewModelScope.launch(
          Dispatchers.Main,
          block = EmitFlagCoroutine(commentViewModel, loaded.mainCommentCanReply, null) as suspend CoroutineScope.() -> Unit
        )
        // The cast assumes every item is a FooterTimed; an emission that is not an ItemSource
        // throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        adapterWrapper.submitListWithCallback((state as ItemSource).items as List<FooterTimed>) {
          // Taking and clearing in one step means only one list callback runs a given set of
          // moves.
          val loaded = moves.also { moves = null }
          if (loaded != null) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Launches one of the clear objects as a suspend block in the view model's scope on
            // Main. The cast assumes each of them is such a block.
            fun clear(block: Any) = viewModel.viewModelScope.launch(Dispatchers.Main, block = block as suspend CoroutineScope.() -> Unit)
            // Checks the items of the state just submitted. For a saved position of 12, item 11
            // must be a GapItem for the restore to apply. Otherwise restore is null and the scroll
            // to top is tried instead.
            val restore = loaded.positionToRestoreAfterBottomGapClick?.takeIf { (state as ItemSource).items.getOrNull(it.position - 1) is GapItem }
            if (restore != null) {
              // Uses the saved pixel offset, so the row lands where it stood on screen before the
              // gap was loaded.
              layoutManager.scrollToPositionWithOffset(restore.position, restore.positionOffset)
              clear(ClearErrorSuspend(viewModel, null))
            } else if (loaded.scrollToTopAfterSkeleton) {
              // Runs only when no gap position was restored, since one state's two moves would
              // otherwise conflict.
              recyclerView.scrollToPosition(0)
              clear(ClearErrorContinuation(viewModel, null))
            }
            // Runs after the gap restore or the scroll to top, so when both apply this scroll
            // decides where the list ends up. Offset 0 puts the target row at the top edge.
            loaded.itemToDisplay?.let {
              replyDelegate.highlightedCommentId = it.itemIdToHighlight
              layoutManager.scrollToPositionWithOffset(it.position, 0)
              clear(ClearLoadingSuspend(viewModel, null))
            }
          }
        }
      }
    )
    // Loads only on first creation; after recreation the retained view model already holds its
    // state. A null long loads without a target reply.
    if (bundle == null) {
      viewModel.reload(long)
    }
  }

  /**
   * Reloads the list aimed at commentId; it needs onViewCreated to have run first.
   */
  fun loadComment(commentId: Long) {
    viewModel.reload(commentId)
  }

  /** The host's toolbar tap (CommentClickListener mode 0): back to the list's top. */
  fun handleClick() {
    recyclerView.scrollToPosition(0)
  }

  /**
   * Injecting before super.onAttach makes the injected fields available before the fragment's
   * later lifecycle steps.
   */
  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Cloning the inflater applies Theme_Pepper to every view inflated for this fragment, whatever
    // the host's theme.
    val layoutInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.Theme_Pepper))
    return super.onCreateView(layoutInflater, container, savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    // Sent on every resume, so coming back from another screen records another view of the replies
    // screen.
    viewModel.tracker.dispatch(
      CompositeTrackingPixelEvent(
        AnalyticsEventName.EVENT_NAME_REPLIES_SCREEN_VIEW,
        "comment_replies"
      )
    )
  }

  override fun onSaveInstanceState(bundle: Bundle) {
    super.onSaveInstanceState(bundle)
    // Pairs with the bundle passed to the animator in onViewCreated; if the view was never created
    // or has been destroyed the field is null and nothing is saved.
    commentAdapterState?.saveState(bundle)
  }

  override fun onDestroyView() {
    // Dropping the animator here releases the destroyed view's RecyclerView; the next
    // onViewCreated builds a new one.
    commentAdapterState = null
    super.onDestroyView()
  }
}
