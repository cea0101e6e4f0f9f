package app.compose.lambdas

import Q.H0
import app.list.DelegateAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.ThreadListBinding
import app.torvera.MultiplexLambda
import com.pelnono.apps.android.app.activity.CommentLikersActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.presentation.report.CommentOriginParcelable
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import actions.Action
import actions.CommentReactionEvent
import actions.GlobalAction
import actions.OpenThreadAction
import actions.ScrollToCommentPositionAction
import commentactions.StartCommentLikers
import actions.StartCommentShareAction
import actions.StartEditComment
import actions.StartIgnoredContentBottomSheet
import actions.StartMainCommentDetail
import actions.StartReportComment
import actions.UpdateReplyTo
import app.notification.CommentDetailLauncher
import app.fragment.CommentRepliesFragment
import app.adapter.delegates.EmitFlagCoroutine
import app.adapter.delegates.EmitReplyCoroutine
import app.ui.viewholder.ItemDelegate
import comments.ThreadListViewModel
import app.adapter.delegates.ThreadViewModel
import app.threaddetail2.Logger
import app.richcontent.sheet.RichContentIgnoredSheet
import app.flow.dispatch.ImeVisibilityPreDrawListener
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import app.common.bottomsheet.ListItemContent
import app.common.bottomsheet.ListLambda
import app.logging.LogCategory
import app.common.navigation.Command
import cylelia.ObserverLambda
import app.thread3.StateInitializer
import pricecomparison.ui.PartnerInfoBottomSheet
import profile.ProfileIntents
import report.CommentOrigin
import report.ReportSentContractParams
import selection.SelectionState
import app.threaddetail.DiscussionHeaderModel
import threaddetail.FeedbackHeaderAdapterDelegate
import threaddetail.FeedbackHeaderViewHolder
import app.threaddetail.FeedbackThreadHeaderModel
import app.threaddetail.LoadedThreadState
import threaddetail.ThreadContentDelegate
import threaddetail.ThreadDataHolderEvent
import threaddetail.ThreadDisplayModel
import app.threaddetail.ThreadHeaderAdapterDelegate
import app.threaddetail.ThreadHeaderViewHolder
import presentation.threadlist.FunctionObserver
import presentation.threadlist.OpenThread
import presentation.threadlist.OpenThreadToLastComment
import presentation.threadlist.OpenVoucherTicket
import presentation.threadlist.ShowPartnerBottomSheet
import presentation.threadlist.ShowPriceComparisonEvent
import presentation.threadlist.ShowReferralOfferBottomSheet
import presentation.threadlist.ThreadEvent
import presentation.threadlist.ThreadEventDeal
import presentation.threadlist.ThreadEventDiscussion
import presentation.threadlist.ThreadEventKeywords
import presentation.threadlist.ThreadEventLoadingOff
import presentation.threadlist.ThreadEventLoadingOn
import presentation.threadlist.ThreadEventPrivacy
import presentation.threadlist.ThreadEventRefresh
import presentation.threadlist.ThreadListFragment
import app.thread.UserListBaseActivity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Single-argument function whose behaviour is selected by [branch]; the meaning of the
 * captured values depends on the branch.
 */
class CommandDispatcher : Lambda<Any?>, (Any?) -> Any? {

    @JvmField
    val branch: Int

    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    @JvmField
    val captured3: Any?

    constructor(onComplete: Jd.p_2?, actor: Z2.i?) : super(1) {
        // Branch 21 is the completion handler for an actor: captured1 is the outer completion
        // callback, captured2 the actor whose queue is drained, and captured3 the handler for
        // undelivered messages.
        branch = 21
        captured1 = onComplete
        captured2 = actor
        captured3 = P1.p_2.a
    }

    /**
     * Branch 15 stores the text source in captured2 and the value state in captured3, which is the
     * reverse of the parameter order, so invoke must read them back crosswise.
     */
    constructor(onValueChange: Function1<*, *>?, valueState: MutableState<Any?>?, textState: MutableState<Any?>?) : super(1) {
        branch = 15
        captured1 = onValueChange
        captured3 = valueState
        captured2 = textState
    }

    /**
     * The same as the general constructor, with captured1 narrowed to a function type; the
     * parameters are listed in a different order only to keep the overloads apart.
     */
    constructor(captured2: Any?, captured1: Function1<*, *>?, captured3: Any?, branch: Int) : super(1) {
        this.branch = branch
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured3 = captured3
    }

    constructor(captured1: Any?, captured2: Any?, captured3: Any?, branch: Int) : super(1) {
        this.branch = branch
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * The trailing flag exists only to keep this overload distinct from the four-argument ones and
     * is never read.
     */
    constructor(captured3: Any?, captured1: Any?, captured2: Any?, branch: Int, reordered: Boolean) : super(1) {
        this.branch = branch
        this.captured3 = captured3
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * Returns Unit for every branch except 9 (a disposable that detaches a listener), 11 (true),
     * and 26 (a newly built object).
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                // Branch 0: the optional filter may replace the typed text, and when it returns
                // null the raw input is kept. The state is updated before the callback runs, so
                // the callback sees the value already stored.
                val value = p1 as String
                val filter = captured1 as ((String) -> String?)?
                val filtered = filter?.invoke(value) ?: value
                val state = captured3 as MutableState<Any?>
                state.value = filtered
                val callback = captured2 as ((String) -> Unit)?
                callback?.invoke(filtered)
                return Unit
            }
            1 -> {
                // Branch 1 registers captured2.size items in one call; keys, content types and
                // item content are all derived from that same list, so they stay in step by index.
                val scope = p1 as G.e_2
                val items = captured2 as ImmutableList<*>
                val size = items.size
                val key = ListLambda(0, items)
                val contentType = A.S(9, captured1 as (Any?) -> Any?, items)
                val itemContent = ListItemContent(captured3 as Function4<Any?, Any?, Any?, Any?, Any?>, items)
                val composable = composableLambdaInstance(-632812321, true, itemContent)
                scope.a.c(size, G.d_2(key, contentType, composable))
                return Unit
            }
            2 -> {
                // Branch 2: when the reverse flag is off, the delta is negated before it is
                // dispatched and negated again afterwards, so consumed and delta share a sign and
                // only their magnitudes are compared.
                val delta = (p1 as Number).toFloat()
                val dir = if ((captured1 as C.q_2).Q) 1f else -1f
                val signed = dir * delta
                val consumed = (captured2 as C.t0_2).a(signed) * dir
                // If only part of the delta was consumed, for example 4 of 10 pixels, the scroll
                // hit an edge, so the animation job is cancelled instead of pushing on.
                if (abs(consumed) < abs(delta)) {
                    val job = captured3 as Job
                    val cause = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    // The cause is set to null explicitly so that no underlying cause can be
                    // attached to this exception later.
                    cause.initCause(null)
                    job.cancel(cause)
                }
                return Unit
            }
            3 -> {
                // Branch 3 routes list events from the thread list screen; an event type without a
                // branch here throws NoWhenBranchMatchedException.
                val event = p1 as ThreadEvent
                val fragment = captured1 as ThreadListFragment
                when (event) {
                    is OpenThread -> {
                        val bridge = fragment.threadBridge
                        val activity = fragment.H0()
                        val holder = event.dataHolder
                        bridge.openThread(
                            activity,
                            event.ocularContext,
                            holder.threadId,
                            holder.threadType.id,
                            holder.title,
                            holder.link,
                            false
                        )
                        return Unit
                    }
                    is OpenVoucherTicket -> {
                        val bridge = fragment.threadBridge
                        val fm = fragment.b0()
                        val holder = event.dataHolder
                        bridge.showThreadSheet(fm, holder.threadId, holder.threadType.id, holder.title, holder.link)
                        return Unit
                    }
                    is OpenThreadToLastComment -> {
                        // The bridge has to be initialized even though the intent is built here.
                        fragment.threadBridge
                        val activity = fragment.H0()
                        val holder = event.dataHolder
                        activity.startActivity(
                            UserListBaseActivity.buildIntent(
                                activity,
                                event.ocularContext,
                                true,
                                holder.threadId,
                                holder.threadType.id,
                                -1L,
                                true,
                                holder.title,
                                holder.link,
                                false,
                                null,
                                false
                            )
                        )
                        return Unit
                    }
                    ThreadEventLoadingOn -> {
                        ((captured2 as ThreadListBinding).root as SwipeRefreshLayout).isRefreshing = true
                        return Unit
                    }
                    ThreadEventLoadingOff -> {
                        ((captured2 as ThreadListBinding).root as SwipeRefreshLayout).isRefreshing = false
                        return Unit
                    }
                    is ShowPartnerBottomSheet -> {
                        val fm = fragment.Y()
                        val model = event.informationModalModel
                        // When the fragment manager reports true here, the sheet is logged as an
                        // error and not shown, because a transaction at this point would fail.
                        if (fm.P()) {
                            Logger.logError(
                                LogCategory.FRAGMENT_MANAGER,
                                "PartnerBottomSheetFragment",
                                "An error happened when showing a BottomSheet."
                            )
                        } else {
                            val sheet = PartnerInfoBottomSheet()
                            // The model travels in the fragment arguments under this key, so the
                            // sheet can rebuild it after the process is recreated.
                            sheet.N0(o3.g_2.c("arg:information_modal_model" to model))
                            sheet.X0(fm, "PartnerBottomSheetFragment")
                        }
                        return Unit
                    }
                    ThreadEventRefresh -> {
                        fragment.refresh()
                        return Unit
                    }
                    ThreadEventKeywords -> {
                        // The bridge has to be initialized even though the activity is started here.
                        fragment.activityBridge
                        val activity = fragment.H0()
                        activity.startActivity(Intent(activity, KeywordsActivity::class.java))
                        return Unit
                    }
                    ThreadEventDeal -> {
                        val bridge = fragment.activityBridge
                        bridge.openSubmissionForm(fragment.H0(), ThreadType.DEAL, SubmissionFormNavigationSource.PROFILE)
                        return Unit
                    }
                    ThreadEventDiscussion -> {
                        val bridge = fragment.activityBridge
                        bridge.openSubmissionForm(fragment.H0(), ThreadType.DISCUSSION, SubmissionFormNavigationSource.PROFILE)
                        return Unit
                    }
                    is ShowPriceComparisonEvent -> {
                        val model = event.model
                        val handler = captured3 as F0.U_2
                        handler.d(model)
                        return Unit
                    }
                    ThreadEventPrivacy -> {
                        // The bridge has to be initialized even though the activity is started here.
                        fragment.activityBridge
                        val context: Context = fragment.H0()
                        val intent = Intent(context, PreferenceActivity::class.java)
                        intent.putExtra("com.tippingcanoe.hukd.extra:show_privacy_settings", true)
                        context.startActivity(intent)
                        return Unit
                    }
                    is ShowReferralOfferBottomSheet -> {
                        val bridge = fragment.threadBridge
                        val fm = fragment.b0()
                        bridge.showThreadSheet(fm, event.threadId, event.threadType.id, event.extraTrackingInformation, null)
                        return Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                // Branch 4: when the RTL flag is set, the offset is mirrored for right-to-left
                // layouts; otherwise x is applied unchanged. Both offsets are turned into pixels
                // through density.
                val placementScope = p1 as D0.M_2
                val offsetNode = captured1 as F.V_2
                val rtlAware = offsetNode.Q
                val placeable = captured2 as D0.N_2
                val density = captured3 as D0.H_2
                if (rtlAware) {
                    D0.M_2.g(placementScope, placeable, density.Z(offsetNode.O), density.Z(offsetNode.P))
                } else {
                    D0.M_2.d(placementScope, placeable, density.Z(offsetNode.O), density.Z(offsetNode.P))
                }
                return Unit
            }
            5 -> {
                val placementScope = p1 as D0.M_2
                val offsetNode = captured1 as F.W_2
                // The offset packs x into the upper 32 bits and y into the lower 32. For example,
                // 0x0000000A_00000014 gives x = 10 and y = 20.
                val offset = ((offsetNode.O as (Any?) -> Any?).invoke(captured2 as D0.H_2) as a1.i).a
                // This flag chooses the RTL-aware placement, while the other branch places the
                // child with no mirroring.
                if (offsetNode.P) {
                    D0.M_2.h(
                        placementScope,
                        captured3 as D0.N_2,
                        (offset shr 32).toInt(),
                        (offset and 4294967295L).toInt()
                    )
                } else {
                    D0.M_2.k(
                        placementScope,
                        captured3 as D0.N_2,
                        (offset shr 32).toInt(),
                        (offset and 4294967295L).toInt(),
                        null,
                        12
                    )
                }
                return Unit
            }
            6 -> {
                // Branch 6 places the child the same way as branch 4, reading its start and top
                // insets from the padding node.
                val placementScope = p1 as D0.M_2
                val paddingNode = captured1 as F.X_2
                val rtlAware = paddingNode.S
                val placeable = captured2 as D0.N_2
                val density = captured3 as D0.H_2
                if (rtlAware) {
                    D0.M_2.g(placementScope, placeable, density.Z(paddingNode.O), density.Z(paddingNode.P))
                } else {
                    D0.M_2.d(placementScope, placeable, density.Z(paddingNode.O), density.Z(paddingNode.P))
                }
                return Unit
            }
            7 -> {
                val placementScope = p1 as D0.M_2
                val insets = captured3 as F.a0_2
                val density = captured2 as D0.H_2
                // The start inset is resolved against the current layout direction, so in RTL it
                // is read from the right edge.
                val startPx = density.Z(insets.O.d(density.layoutDirection))
                val topPx = density.Z(insets.O.c())
                D0.M_2.d(placementScope, captured1 as D0.N_2, startPx, topPx)
                return Unit
            }
            8 -> {
                // Branch 8 places the children in the range [result.c, result.d). mainPositions is
                // indexed from the start of that range, which is why index - startIndex is used.
                val placementScope = p1 as D0.M_2
                val layoutDirection = (captured3 as D0.H_2).layoutDirection
                val helper = captured1 as A7.a_2
                val result = captured2 as F.b0_2
                for (index in result.c until result.d) {
                    val placeable = (helper.f as Array<D0.N_2?>)[index]!!
                    val parentData = ((helper.e as List<*>)[index] as D0.E_2).w()
                    val rowColumnData = parentData as? F.d0_2
                    // Alignment from a child's own parent data takes precedence over the
                    // container's default alignment.
                    val alignment = rowColumnData?.c ?: helper.d as y0.c_2
                    val beforeCrossAxis = helper.j(placeable)
                    // The cross-axis space left over is the line's cross size minus the size used
                    // by this placeable.
                    val crossAxisSpace = result.b - beforeCrossAxis
                    val orientation = helper.a_3
                    val crossPosition = alignment.k(
                        crossAxisSpace,
                        if (orientation == 1) a1.l.Ltr else layoutDirection,
                        placeable,
                        result.e
                    )
                    val startIndex = result.c
                    val mainPositions = result.f as IntArray
                    if (orientation == 1) {
                        D0.M_2.d(placementScope, placeable, mainPositions[index - startIndex], crossPosition)
                    } else {
                        D0.M_2.d(placementScope, placeable, crossPosition, mainPositions[index - startIndex])
                    }
                }
                return Unit
            }
            9 -> {
                // Branch 9 attaches a pre-draw listener that watches IME visibility, and returns
                // an object that removes the listener when disposed, so the listener is never
                // leaked.
                val density = captured2 as a1.b_2
                val view = captured1 as View
                val state = captured3 as MutableState<Any?>
                val listener = ImeVisibilityPreDrawListener(density, view, state)
                view.viewTreeObserver.addOnPreDrawListener(listener)
                return A.Q_2(6, view, listener)
            }
            10 -> {
                val index = (p1 as Number).toInt()
                val items = captured1 as List<*>
                val selected = captured3 as MutableState<Any?>
                // The local selection is updated before onSelect runs, so the new item is already
                // visible to that callback.
                selected.value = items[index]
                val registration = captured2 as State<*>
                val selection = registration.value as SelectionState
                selection.onSelect.invoke(index)
                return Unit
            }
            11 -> {
                val index = (p1 as Number).toInt()
                val stateAccessor = captured1 as () -> Any?
                val layoutInfo = stateAccessor.invoke() as I.B_2
                // The index is checked against the current item count before the scroll is
                // launched, so bad input fails right away on the caller's thread and not later
                // inside the coroutine.
                if (index < 0 || index >= layoutInfo.c()) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $index, it is out of bounds [0, ${layoutInfo.c()})"
                    )
                }
                val state = captured3 as I.M_2
                (captured2 as CoroutineScope).launch(block = I.Q_2(state, index, null))
                return true
            }
            12 -> {
                val renderer = (captured1 as ThreadContentDelegate).renderer
                val model = (captured3 as ThreadDisplayModel).details
                val content = model?.content?.body
                // A null body is passed on unchanged; the renderer decides how to show missing
                // content.
                Q.j1_2.i(renderer, captured2 as TextView, content, null, 4)
                return Unit
            }
            13 -> {
                val button = p1 as View
                val model = captured1 as DiscussionHeaderModel
                // The button's enabled state is refreshed from the model before the click is
                // forwarded, and the click is forwarded even when it is disabled.
                button.isEnabled = model.headerState.enabled
                val delegate = captured2 as ThreadHeaderAdapterDelegate
                val holder = captured3 as ThreadHeaderViewHolder
                delegate.listener.onHeaderClick(holder.anchor, model.headerAction)
                return Unit
            }
            14 -> {
                val button = p1 as View
                val model = captured1 as FeedbackThreadHeaderModel
                // The double negation leaves the value unchanged, so this matches branch 13.
                button.isEnabled = !model.headerState.enabled.not()
                val delegate = captured2 as FeedbackHeaderAdapterDelegate
                val holder = captured3 as FeedbackHeaderViewHolder
                delegate.listener.onHeaderClick(holder.anchor, model.headerAction)
                return Unit
            }
            15 -> {
                val updated = p1 as T0.t_2
                val valueState = captured3 as MutableState<Any?>
                valueState.value = updated
                val storedText = captured2 as MutableState<Any?>
                val previousText = storedText.value as String?
                val currentText = updated.a.a
                // The callback runs only when the text itself changed, so a change in selection or
                // composition alone does not report a new value.
                val textChanged = previousText != currentText
                storedText.value = updated.a.a
                if (textChanged) {
                    val callback = captured1 as (String) -> Unit
                    callback.invoke(updated.a.a)
                }
                return Unit
            }
            16 -> {
                val drawScope = p1 as s0.e_2
                val holder = captured1 as N.z0_2
                // If no layout is cached yet, nothing is drawn.
                val textCache = holder.d() ?: return Unit
                val canvas = drawScope.U().e()
                val state = captured2 as T0.t_2
                val collapsed = N0.x_2.b(state.b)
                val layoutResult = textCache.a
                // The selection highlight is drawn only for a non-collapsed range whose mapped
                // offsets differ.
                if (collapsed.not()) {
                    val selection = state.b
                    val start = N0.x_2.e(selection)
                    val cache = captured3 as T0.o_2
                    // The selection bounds are mapped from the original text into transformed text
                    // offsets before the path is taken.
                    val startOffset = cache.j(start)
                    val endOffset = cache.j(N0.x_2.d(selection))
                    if (startOffset != endOffset) {
                        val selectionPath = layoutResult.p(startOffset, endOffset)
                        val selectionPaint = holder.v
                        canvas.b(selectionPath, selectionPaint)
                    }
                }
                val hasOverflow = layoutResult.e()
                val textDelegate = layoutResult.a
                // Clip to the layout bounds unless the overflow is meant to stay visible.
                val shouldClip = hasOverflow && !z5.a_2.u(textDelegate.f, 3)
                if (shouldClip) {
                    val size = layoutResult.c
                    val width = size shr 32
                    // The size packs width into the upper 32 bits and height into the lower 32.
                    val height = size and 4294967295L
                    val bounds = p0.g_2.b(p0.d_2.b, n6.h_2.c(width.toInt(), height.toInt()))
                    // The save happens before the clip so that the matching restore below undoes
                    // only this clip.
                    canvas.c()
                    canvas.p(bounds, 1)
                }
                val spanStyle = textDelegate.b.a
                val foreground = spanStyle.a
                val textDecoration = spanStyle.m ?: Y0.j_2.b
                val shadow = spanStyle.n ?: q0.N_2.d
                val drawStyle = spanStyle.p ?: s0.h_2.a
                // Any error from drawing is held back until the canvas is restored, so a failure
                // never leaves the save/clip stack unbalanced; the error is then rethrown.
                var thrown: Throwable? = null
                try {
                    val brush = foreground.d()
                    if (brush != null) {
                        // An unspecified foreground draws at full alpha or with the default color.
                        val alpha = if (foreground !== Y0.m_2.a) foreground.a() else 1.0f
                        N0.h_2.b(layoutResult.b, canvas, brush, alpha, shadow, textDecoration, drawStyle)
                    } else {
                        val color = if (foreground !== Y0.m_2.a) foreground.b() else q0.t_2.b
                        N0.h_2.a(layoutResult.b, canvas, color, shadow, textDecoration, drawStyle)
                    }
                } catch (error: Throwable) {
                    thrown = error
                }
                if (shouldClip) {
                    canvas.o()
                }
                if (thrown != null) {
                    throw thrown
                }
                return Unit
            }
            17 -> {
                val args = p1 as List<Nothing>
                val callbackHolder = captured3 as Ref.ObjectRef<*>
                val callback = callbackHolder.element as T0.z_2?
                val processor = captured2 as Z2.l
                // The processed state goes to the input session callback, when one is present,
                // before it is passed to the output.
                val updated = processor.b(args)
                if (callback != null) {
                    callback.a(null, updated)
                }
                val output = captured1 as (T0.t_2) -> Unit
                output.invoke(updated)
                return Unit
            }
            18 -> {
                val action = p1 as Action
                when (action) {
                    is GlobalAction -> {
                        val handler = captured1 as F0.U_2
                        handler.d(action.command)
                    }
                    is CommentReactionEvent -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val activity = fragment.H0()
                        val intent = ProfileIntents.create(activity, action.user, null, null, false)
                        activity.startActivity(intent)
                    }
                    is StartIgnoredContentBottomSheet -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val fm = fragment.Y()
                        RichContentIgnoredSheet.show(
                            fm,
                            action.contentId,
                            action.username,
                            R.string.rich_content_ignored_comment_title,
                            R.string.rich_content_ignored_comment_title_with_username
                        )
                    }
                    is StartMainCommentDetail -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val activity = fragment.H0()
                        CommentDetailLauncher.start(
                            activity,
                            action.threadId,
                            action.commentId,
                            action.sortBy,
                            null,
                            action.origin,
                            action.replyId,
                            action.replyTo,
                            action.trackingContext,
                            action.showKeyboard,
                            false
                        )
                    }
                    is StartCommentLikers -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val activity = fragment.H0()
                        val intent = Intent(activity, CommentLikersActivity::class.java)
                        intent.putExtra("com.tippingcanoe.hukd.extra:comment_id", action.commentId)
                        activity.startActivity(intent)
                    }
                    is StartEditComment -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val activity = fragment.H0()
                        val threadType = action.threadType.id
                        val commentId = action.parentCommentId
                        // A missing parent comment id is sent as -1L.
                        val commentIdLong = commentId?.toLong() ?: -1L
                        val threadId = action.threadId
                        PostCommentActivity.start(
                            activity,
                            action.mode,
                            threadId,
                            threadType,
                            commentIdLong
                        )
                    }
                    is StartReportComment -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val launcher = fragment.reportLauncher
                        val commentRef = CommentOriginParcelable(action.commentId, action.threadId)
                        val origin = CommentOrigin.COMMENT
                        launcher.a(ReportSentContractParams(commentRef, origin))
                    }
                    is StartCommentShareAction -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val resources = fragment.c0()
                        val shareText = action.text
                        val rootText = action.title
                        val messageTitle = resources.getString(R.string.share_comment_title, rootText, "")
                        // Starting from the fragment's context, the loop walks ContextWrapper base
                        // contexts until it finds an Activity, so the calling-activity extras are
                        // added only when an Activity is reached.
                        var context: Context = fragment.H0()
                        val intent = Intent()
                            .setAction("android.intent.action.SEND")
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName())
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName())
                        // 524288 is FLAG_ACTIVITY_NEW_DOCUMENT.
                        intent.addFlags(524288)
                        var activity: Activity? = null
                        while (true) {
                            if (context !is ContextWrapper) {
                                break
                            }
                            if (context is Activity) {
                                activity = context as Activity
                                break
                            }
                            context = (context as ContextWrapper).baseContext
                        }
                        if (activity != null) {
                            val callingActivity = activity.componentName
                            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity)
                            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity)
                        }
                        intent.type = "text/plain"
                        intent.putExtra("android.intent.extra.TEXT", shareText as CharSequence)
                        intent.putExtra("android.intent.extra.SUBJECT", messageTitle)
                        intent.setAction("android.intent.action.SEND")
                        // Only plain text is shared, so any stream extra, clip data and read-URI
                        // grant is cleared.
                        intent.removeExtra("android.intent.extra.STREAM")
                        intent.clipData = null
                        intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                        fragment.R0(
                            Intent.createChooser(intent, fragment.d0(R.string.share_with))
                        )
                        return Unit
                    }
                    is UpdateReplyTo -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val commentHolder = fragment.commentViewModel.value
                        val viewModel = commentHolder as ThreadViewModel
                        val replyTo = action.replyTo
                        val scope = viewModel.viewModelScope
                        val enabled = action.enabled
                        // The reply update is launched in the view model's scope, so it outlives
                        // this handler call.
                        scope.launch(Dispatchers.Main, block = EmitReplyCoroutine(viewModel, enabled, replyTo, null) as suspend CoroutineScope.() -> Unit)
                    }
                    is ScrollToCommentPositionAction -> {
                        val delegate = captured3 as ItemDelegate
                        delegate.highlight = action.highlight
                        val fragment = captured2 as CommentRepliesFragment
                        fragment.scrollTo(action.position, 0, true, true)
                    }
                    is OpenThreadAction -> {
                        val fragment = captured2 as CommentRepliesFragment
                        val bridge = fragment.threadBridge
                        val activity = fragment.H0()
                        bridge.openThread(
                            activity,
                            action.ocularContext,
                            action.threadId,
                            action.threadType.id,
                            action.title,
                            null,
                            true
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            19 -> {
                val dataEvent = p1 as ThreadDataHolderEvent
                val fragment = captured1 as CommentRepliesFragment
                // Only a loaded state pushes the flag and thread data into the view models; any
                // other state resets the comment view model and hides the menu action.
                val releaseReactionLoader = dataEvent is LoadedThreadState
                if (releaseReactionLoader) {
                    val commentHolder = fragment.commentViewModel.value
                    val viewModel = commentHolder as ThreadViewModel
                    val loaded = dataEvent as LoadedThreadState
                    val flag = loaded.flagged
                    val scope = viewModel.viewModelScope
                    scope.launch(Dispatchers.Main, block = EmitFlagCoroutine(viewModel, flag, null) as suspend CoroutineScope.() -> Unit)
                    val threadData = loaded.threadData
                    if (threadData != null) {
                        val listHolder = fragment.viewModel.value
                        val listViewModel = listHolder as ThreadListViewModel
                        listViewModel.update(threadData)
                    }
                    // The menu action stays visible only when the thread data is a Command with a
                    // pending action.
                    val actionRequired = (threadData as? Command)?.let { it.pendingAction != null } ?: false
                    val host = fragment.H0()
                    if (host is MainCommentDetailActivity) {
                        host.menuActionVisible = actionRequired
                        // invalidateOptionsMenu is needed so the activity rebuilds its menu with
                        // the new visibility.
                        host.invalidateOptionsMenu()
                    }
                } else {
                    val commentHolder = fragment.commentViewModel.value
                    val viewModel = commentHolder as ThreadViewModel
                    viewModel.reset()
                    val host = fragment.H0()
                    if (host is MainCommentDetailActivity) {
                        host.menuActionVisible = false
                        host.invalidateOptionsMenu()
                    }
                }
                val items = dataEvent.items
                val collector = captured3 as ItemDelegate
                val callback = MultiplexLambda(dataEvent, fragment, collector, 3)
                (captured2 as DelegateAdapter).submitItems(items, callback)
                return Unit
            }
            20 -> {
                val input = p1 as P.m_2
                val length = input.f.a.a.a.length
                val cache = captured2 as Map<*, *>
                val result = captured3 as P.o_2
                // The whole input text, from offset 0 to its length, is processed in one pass.
                P.j_2.n(cache, result, input, 0, length)
                return Unit
            }
            21 -> {
                // Closes the queue and hands every message still in it to the undelivered-element handler.
                val cause = p1 as Throwable?
                val parentHandler = captured1 as (Throwable?) -> Unit
                // The parent handler runs first, then the queue is closed with the same cause, so
                // no new message can arrive while the loop drains it.
                parentHandler.invoke(cause)
                val actor = captured2 as Z2.i
                (actor.d as Channel<*>).close(cause)
                val consume = captured3 as (Any?, Throwable?) -> Unit
                var processed: Unit?
                do {
                    // A closed or empty channel gives null, which ends the loop.
                    val pending = (actor.d as Channel<*>).tryReceive().getOrNull()
                    processed = if (pending == null) {
                        null
                    } else {
                        // Each leftover message goes to the undelivered handler together with the
                        // close cause, and the loop stops at the first empty poll.
                        consume.invoke(pending, cause)
                        Unit
                    }
                } while (processed != null)
                return Unit
            }
            22 -> {
                val semantics = p1 as L0.j_2
                L0.q_2.e.a(semantics, captured1 as String)
                val sheetState = captured2 as Q.G0_2
                // A dismiss action is exposed to accessibility only while the sheet is open.
                if (sheetState.a.g.value as H0 == H0.Open) {
                    val scope = captured3 as CoroutineScope
                    val dismiss = A.g_2(29, sheetState, scope)
                    semantics.j(L0.i.s, L0.a_2(null, dismiss))
                }
                return Unit
            }
            23 -> {
                val params = p1 as q0.L_2
                val scale = captured1 as State<*>
                val alpha = captured2 as State<*>
                val origin = captured3 as MutableState<*>
                // The same scale value drives both the X and Y scale.
                params.d((scale.value as Number).toFloat())
                params.e((scale.value as Number).toFloat())
                params.b((alpha.value as Number).toFloat())
                params.k((origin.value as q0.T).a)
                return Unit
            }
            24 -> {
                val target = (p1 as Number).toFloat()
                val animator = captured2 as V.X0_2
                val scope = captured1 as CoroutineScope
                val pending = scope.launch(
                    block = V.r0_2(animator, target, null)
                )
                val callback = captured3 as () -> Any?
                pending.invokeOnCompletion(V.q0_2(animator, callback, 1))
                return Unit
            }
            25 -> {
                val placementScope = p1 as D0.M_2
                val measureScope = captured1 as D0.H_2
                val anchoredState = captured2 as V.t1_2
                val placeable = captured3 as D0.N_2
                // During lookahead, the position comes from the anchor of the target value rather
                // than from the current offset, so the lookahead layout already reflects where the
                // animation is heading.
                val lookingAhead = measureScope.P().takeIf { it } ?: false
                val offset = if (lookingAhead) {
                    val relative = anchoredState.O.b.d().c(anchoredState.O.b.g.value as V.v1_2)
                    relative.roundToInt()
                } else {
                    anchoredState.O.b.h().roundToInt()
                }
                val size = offset.toInt()
                D0.M_2.d(placementScope, placeable, size, 0)
                return Unit
            }
            26 -> {
                val key = p1 as V.v1_2
                return V.u1_2(
                    key,
                    captured3 as a1.b_2,
                    captured1 as (Any?) -> Any?,
                    captured2 as (Any?) -> Any?
                )
            }
            27 -> {
                val targetIndex = (p1 as Number).toInt()
                val scope = captured1 as CoroutineScope
                val pagerState = captured2 as J.D_2
                val paginator = captured3 as MutableState<Any?>
                val initializer = StateInitializer(targetIndex, pagerState, paginator, null)
                scope.launch(block = initializer)
                return Unit
            }
            28 -> {
                val source = (captured1 as (Any?) -> Any?).invoke(p1) as LiveData<Any?>?
                val currentLiveData = captured2 as Ref.ObjectRef<Any?>
                val existing = currentLiveData.element
                // The sources are switched only when the mapped LiveData really changes; the old
                // source is removed before the new one is added, so the mediator never observes
                // both at once.
                if (existing !== source) {
                    val mediator = captured3 as androidx.lifecycle.U_2<Any?>
                    if (existing != null) {
                        mediator.n(existing as LiveData<Any?>)
                    }
                    currentLiveData.element = source
                    if (source != null) {
                        val observer = ObserverLambda(mediator, 2)
                        mediator.m(source, FunctionObserver(0x1A, observer))
                    }
                }
                return Unit
            }
            else -> {
                // The final branch draws the embedded Android view only while it is not GONE.
                val canvas = (p1 as s0.e_2).U().e()
                val holder = captured1 as d1.h_2
                if (holder.view.visibility != View.GONE) {
                    // The flag is set only for the duration of the draw and cleared afterwards, so
                    // it is true only while drawing is in progress.
                    holder.V = true
                    val owner = (captured2 as androidx.compose.ui.node.a_2).J
                    val composeView = owner as? G0.u_2
                    if (composeView != null) {
                        val androidCanvas = q0.d_2.a(canvas)
                        composeView.`getAndroidViewsHandler$ui_release`()
                        (captured3 as d1.h_2).draw(androidCanvas)
                    }
                    holder.V = false
                }
                return Unit
            }
        }
    }
}
