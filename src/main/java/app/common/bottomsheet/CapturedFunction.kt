/*
 * Packs many small two-argument callbacks into one Function2 class: the integer kind given at
 * construction picks the behaviour, and the captured value is cast to whatever that branch needs.
 * The branches cover drag-to-reorder in a lazy list, composable content blocks that skip when the
 * composer allows it, link opening, menu item visibility, selection ordering, popup transform
 * origins, snapshot and recomposer change notifications, flow collector context checks, modifier
 * folding, carousel auto-scroll and API-to-data mapping. The class keeps no state of its own
 * beyond captured and kind, so each call reads or changes state owned by the captured object.
 * Arguments are cast without checks, so a call whose arguments do not match its kind fails with
 * ClassCastException.
 */
package app.common.bottomsheet

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.compose.foundation.layout.VerticalAlignElement
import async.ContinuationHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import async.JobHandle
import async.JobKey
import async.JobSupportHandle
import async.ParentHandle
import badge.CountBadge
import banner.BannerItem
import blocks.StateBlock
import carousel.AutoScrollPhase
import carousel.CarouselScrollController
import channels.ChannelHandle
import collections.IdentitySet
import collectionutils.ArrayListFactory
import collectionutils.CollectionOps
import colors.ColorResources
import com.pelnono.network.apirepresentation.DestinationApiRepresentation
import com.pelnono.network.apirepresentation.MssuApiRepresentation
import com.pelnono.network.apirepresentation.toData
import com.pelnono.presentation.dispatch.DispatchActivity
import com.pelnono.presentation.thread.adapter.delegate.VoucherTicketCardView
import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder
import com.tippingcanoe.hukd.R
import comments.CommentEntry
import comments.CommentRange
import commentsource.CommentSource
import composable.ComposableLambdas
import composeext.Badges
import composeext.ComposeExtensions
import composehelpers.ComposeHelpers
import context.ContextElement
import converters.DestinationConverter
import converters.MssuConverter
import converters.SearchSuggestionsConverter
import counters.Counters
import discussion.DiscussionCallback
import discussion.DiscussionScreenFragment
import discussion.PostDiscussionFragment
import discussionstate.DiscussionState
import discussionui.DiscussionComposables
import drag.DragHandler
import flows.SafeCollectorHandle
import font.FontWeightValue
import geometry.OffsetFactory
import geometry.PackedOffset
import geometry.SizeOps
import graphics.GraphicsHelpers
import graphics.TransformOriginValue
import imagelocals.ImageLocals
import items.CounterItem
import layout.ColumnPolicies
import layout.RowPolicies
import lazylist.LazyItemInfo
import link.LinkOpeningFragment
import link.LinkVisitJob
import material.TextComposables
import material.TextHolder
import material.TypographyLocals
import material.TypographySet
import materialize.Materializer
import mathutil.MathUtils
import measure.CoordinatesHandle
import measure.LayoutMaterializer
import menu.ActionMenu
import modifiers.ModifierUtils
import theme.ThemeColors
import platform.ComposableBlock
import platform.ComposeViewContent
import pointer.PointerChange
import runtime.ApplierBase
import runtime.ComposeRuntime
import runtime.ComposerEmpty
import runtime.ComposerHandle
import runtime.MutableStateHandle
import runtime.NodeUpdater
import runtime.RecomposerHandle
import runtime.RecomposerPhase
import runtime.StatePolicies
import scopes.ScopeCoroutineHandle
import screens.StateScreens
import screenstate.ContentState
import screenstate.EmptyState
import screenstate.ErrorState
import screenstate.LoadingState
import screenstate.ScreenState
import selection.SelectableHandle
import selection.SelectionChecks
import selection.SelectionRegistrarHandle
import sizes.SizeConversions
import slots.ScreenSlots
import snapshot.SnapshotObserverHandle
import snapshot.StateObjectHandle
import surface.Surfaces
import textutils.NumberParsing
import theme.AppTheme
import ui.Aligner
import ui.ComposedModifier
import ui.ModifierElement
import uikit.ImageComposables
import uikit.ThemeChecks
import uiutils.StringResources
import uiutils.UiUtils
import unit.IntBounds
import unit.IntOffsetValue
import unit.IntSizeValue
import unit.LayoutDirectionValue
import voucher.EdgePosition
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.node.ComposeUiNode

// Two-argument callback shared by several call sites: `kind` selects the behaviour and
// `captured` holds the value that behaviour closes over.
class CapturedFunction(val captured: Any?, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Dispatches on kind, and each branch returns Unit, a computed value or null. Any kind outside
     * 0 to 28 runs the final else branch, so an unexpected kind is treated as that last composable
     * block.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val change = p1 as PointerChange
                val dragAmount = (p2 as PackedOffset).packed
                // The pointer change is consumed before any state is touched, so the event counts
                // as handled whatever the list does next.
                change.consume()
                val state = captured as DragReorderState
                val dragOffset = state.dragOffset
                // Drag deltas accumulate: the stored offset plus this event's amount becomes the
                // new stored offset, e.g. a stored (0, 30) and a delta (0, 12) give (0, 42).
                val movedOffset = PackedOffset.plus((dragOffset.value as PackedOffset).packed, dragAmount)
                dragOffset.value = PackedOffset(movedOffset)
                // When draggedItem() returns null nothing more happens, but the accumulated offset
                // above has already been stored.
                val draggedItem = state.draggedItem()
                if (draggedItem != null) {
                    val itemOffset = draggedItem.offset
                    // The item's packed offset holds x in its upper 32 bits and y in its lower 32
                    // bits. These are unpacked and shifted by state.itemOffset() to get the
                    // dragged item's current start corner.
                    val start = PackedOffset.plus(
                        OffsetFactory.of((itemOffset shr 32).toInt(), (itemOffset and 0xffffffffL).toInt()),
                        state.itemOffset()
                    )
                    val size = SizeConversions.toSize(draggedItem.size)
                    val startX = PackedOffset.x(start)
                    val endX = SizeOps.width(size) + startX
                    val startY = PackedOffset.y(start)
                    // With start (0, 120) and size 300 by 80, endX is 300 and end becomes (300,
                    // 200).
                    val end = OffsetFactory.of(endX, SizeOps.height(size) + startY)
                    val extent = PackedOffset.minus(end, start)
                    // The centre is start plus half the extent, so the example above gives extent
                    // (300, 80) and centre (150, 160). This point is used to find the drop target.
                    val center = PackedOffset.plus(
                        start,
                        OffsetFactory.of(PackedOffset.x(extent) / 2.0f, PackedOffset.y(extent) / 2.0f)
                    )
                    val listState = state.listState
                    val draggedIndex = draggedItem.index
                    // First visible item under the dragged item's centre, other than the dragged item itself.
                    val target = (listState.layoutInfo().visibleItems as Iterable<*>).firstOrNull {
                        val item = it as LazyItemInfo
                        // Bounds are inclusive at both ends, so a centre lying exactly on an
                        // item's edge counts as inside it.
                        val left = (item.offset shr 32).toInt()
                        val right = (DragReorderState.itemEnd(item) shr 32).toInt()
                        val x = PackedOffset.x(center).toInt()
                        if (left > x || x > right) {
                            false
                        } else {
                            val top = (item.offset and 0xffffffffL).toInt()
                            val bottom = (DragReorderState.itemEnd(item) and 0xffffffffL).toInt()
                            val y = PackedOffset.y(center).toInt()
                            // Excluding the dragged index stops the item from matching its own
                            // slot, which would report a move to where it already is.
                            top <= y && y <= bottom && draggedIndex != item.index
                        }
                    } as LazyItemInfo?
                    val fixedItemCount = state.fixedItemCount
                    // Items with an index below minIndex are never used as move targets, so
                    // the first fixedItemCount rows stay in place unless layoutMode is 8 or more.
                    val minIndex = if (state.layoutMode >= 8) 0 else fixedItemCount
                    // A move is reported only when another item lies under the centre and its
                    // index is at least minIndex. Otherwise the branch checks whether the list
                    // should scroll instead.
                    if (target != null && target.index >= minIndex) {
                        // Indices passed out are relative to the first movable row: with
                        // fixedItemCount 2, a target at list index 5 becomes 3, and the dragged
                        // index is shifted the same way.
                        val newIndex = target.index - fixedItemCount
                        state.targetIndex = newIndex
                        // onMove runs before targetIndexState is written, so observers of that
                        // state see the new index only after the move callback has run.
                        state.onMove.invoke(draggedIndex - fixedItemCount, newIndex)
                        state.targetIndexState.value = newIndex
                    } else {
                        // Scroll by how far the dragged item reaches past the viewport edge.
                        val overscroll = if (PackedOffset.y((dragOffset.value as PackedOffset).packed) > 0.0f) {
                            // Dragging down: if the item's bottom is at 200 and viewportEnd is
                            // 180, 20 is sent. An item still inside the viewport gives a negative
                            // difference, which is clamped to 0.
                            MathUtils.coerceAtLeast(PackedOffset.y(end) - listState.layoutInfo().viewportEnd, 0.0f)
                        } else if (PackedOffset.y((dragOffset.value as PackedOffset).packed) < 0.0f) {
                            // Dragging up: a top at 10 against viewportStart 30 gives -20. A
                            // positive difference means the item is still inside, so it is clamped
                            // to 0.
                            MathUtils.coerceAtMost(PackedOffset.y(start) - listState.layoutInfo().viewportStart, 0.0f)
                        } else {
                            0.0f
                        }
                        // A zero amount, including a drag with no vertical component, sends
                        // nothing. trySend is used because this callback is not a suspending
                        // function.
                        if (overscroll != 0.0f) {
                            state.scrollChannel.trySend(overscroll)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerHandle
                // The second argument is a flags integer. When its bits under mask 0xb equal 2 and
                // the composer reports it may skip, the whole group is skipped and nothing is
                // emitted.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val banner = captured as BannerItem
                    // The banner's background colour resource is resolved through the composer and
                    // applied with a rectangle shape to form the row's modifier.
                    val background = androidx.compose.foundation.a_2.b(
                        modifier,
                        ColorResources.colorResource(banner.backgroundColor(), composer),
                        GraphicsHelpers.rectangleShape
                    )
                    composer.startReplaceableGroup(693286680)
                    val rowArrangement = Arrangement.Start
                    val centerVertically = Alignment.CenterVertically
                    // The row is laid out from the start and centred vertically. It holds the
                    // banner icon followed by a column with the title and subtitle.
                    val rowPolicy = RowPolicies.measurePolicy(rowArrangement, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocals()
                    val nodeConstructor = ComposeUiNode.Constructor
                    val rowContent = LayoutMaterializer.modifierMaterializer(background)
                    // A node may only be created when the composer's applier is an ApplierBase.
                    // Otherwise invalidApplier is called and the branch ends with an exception
                    // before any node is started.
                    val hasApplier = composer.applier is ApplierBase
                    if (!hasApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // On first insertion a new layout node is built from the constructor. On
                    // recomposition the existing node is reused, and only the properties written
                    // below are updated on it.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    ComposeRuntime.updateNode(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    ComposeRuntime.updateNode(setLocals, composer, rowLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // value differs, which avoids a node update when nothing has changed.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.updateCompositeKey(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    rowContent.invoke(NodeUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val verticalAlign = VerticalAlignElement(centerVertically)
                    // The value 16 is shared by the icon's modifier and by the title and subtitle
                    // paddings below.
                    val spacing = 16f
                    val iconModifier = androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.a_2.h(verticalAlign, spacing),
                        48f
                    )
                    // The icon painter comes from the banner's icon resource. No content
                    // description is passed, so the image carries no accessibility label.
                    ImageComposables.image(
                        android.support.v4.media.session.a_2.R(banner.icon(), composer, 0), null, iconModifier, null, null,
                        0.0f, null, composer, 56, 120
                    )
                    val columnArrangement = Arrangement.Top
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.measurePolicy(columnArrangement, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocals()
                    val columnContent = LayoutMaterializer.modifierMaterializer(modifier)
                    // The same applier check guards creation of the column node, which follows the
                    // same insert-or-reuse steps as the row.
                    if (!hasApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(setMeasurePolicy, composer, columnPolicy)
                    ComposeRuntime.updateNode(setLocals, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.updateCompositeKey(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposeHelpers.startContent(0, columnContent, NodeUpdater(composer), composer, 2058660585)
                    val zero = 0f
                    val titleModifier = androidx.compose.foundation.layout.a_2.k(modifier, zero, spacing, spacing, 8f)
                    // Title and subtitle strings are resolved from resource ids on the banner, and
                    // both use the theme's content colour. Only the title gets the strong font
                    // weight and the typography's title style; the subtitle uses the body style.
                    val title = StringResources.stringResource(banner.title(), composer)
                    val titleColors = AppTheme.colors(composer)
                    val typographyLocal = TypographyLocals.localTypography
                    val titleStyle = (composer.consume(typographyLocal) as TypographySet).titleStyle
                    val titleWeight = FontWeightValue.strong
                    TextComposables.text(
                        title, titleModifier, titleColors.contentColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 196656, 0, 65496
                    )
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.k(modifier, zero, zero, spacing, spacing)
                    val subtitle = StringResources.stringResource(banner.subtitle(), composer)
                    val subtitleColors = AppTheme.colors(composer)
                    val subtitleStyle = (composer.consume(typographyLocal) as TypographySet).bodyStyle
                    TextComposables.text(
                        subtitle, subtitleModifier, subtitleColors.contentColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, 48, 0, 65528
                    )
                    ComposeHelpers.endLayout(composer, false, true, false, false)
                    ComposeHelpers.endLayout(composer, false, true, false, false)
                }
                return Unit
            }
            2 -> {
                val centerX = (p1 as Number).toFloat()
                val centerY = (p2 as Number).toFloat()
                // The two numbers are converted to floats and handed to the card as the position
                // where its edge starts.
                val location = EdgePosition(centerX, centerY)
                val container = captured as VoucherTicketCardView
                container.setEdgeStartPosition(location)
                return Unit
            }
            3 -> {
                val size = (p1 as IntSizeValue).packed
                val layoutDirection = p2 as LayoutDirectionValue
                // Passes 0L as the size being aligned within the given size, so the returned
                // position depends only on the aligner, the available size and the layout
                // direction. The result is wrapped as an IntOffsetValue.
                val position = (captured as Aligner).align(0L, size, layoutDirection)
                return IntOffsetValue(position)
            }
            4 -> {
                val composer = p1 as ComposerHandle
                // Uses the same skip rule as kind 1. Otherwise the captured content is composed
                // with the flag value 8.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ComposeViewContent).content(8, composer)
                }
                return Unit
            }
            5 -> {
                val uri = p1 as Uri
                val openInApp = p2 as Boolean
                val fragment = captured as LinkOpeningFragment
                val viewModel = fragment.viewModel
                val scope = viewModel.viewModelScope
                // The visit is recorded on the view model's scope with the Default dispatcher.
                // launch returns at once, so the intent below is started without waiting for that
                // job.
                scope.launch(Dispatchers.Default, block = LinkVisitJob(viewModel, uri, null) as suspend CoroutineScope.() -> Unit)
                val intent: Intent
                // openInApp sends the link to DispatchActivity inside the app. Otherwise the
                // system chooser is shown for a plain VIEW intent, titled with the
                // intent_chooser_open_with string.
                if (openInApp) {
                    val context = fragment.context
                    intent = Intent(context, DispatchActivity::class.java)
                    intent.setData(uri)
                } else {
                    intent = Intent.createChooser(
                        Intent("android.intent.action.VIEW", uri),
                        fragment.requireHostContext().getString(R.string.intent_chooser_open_with)
                    )
                }
                fragment.requireHostContext().startActivity(intent)
                // TRUE is returned once startActivity has returned, whichever route was taken.
                return java.lang.Boolean.TRUE
            }
            6 -> {
                val menu = p1 as ActionMenu
                // Menu items are changed only when the parcelable is a DataHolder. For null or any
                // other type the menu is left as it is.
                val parcelable = p2 as Parcelable?
                if (parcelable is DataHolder) {
                    val canModify = parcelable.canModify
                    // findItem may return null, and the safe call then skips that item, so a menu
                    // lacking some of these ids is still handled.
                    menu.findItem(R.id.menu_edit)?.setItemVisible(canModify)
                    menu.findItem(R.id.menu_delete)?.setItemVisible(canModify)
                    // Like and unlike are mutually exclusive: like shows only when liking is
                    // allowed and the item is not yet liked, and unlike only when unliking is
                    // allowed and the item is liked. If neither condition holds, both stay hidden.
                    val likeItem = menu.findItem(R.id.menu_like)
                    val isLiked = parcelable.isLiked
                    likeItem?.setItemVisible(parcelable.canLike && !isLiked)
                    menu.findItem(R.id.menu_unlike)?.setItemVisible(parcelable.canUnlike && isLiked)
                    menu.findItem(R.id.menu_see_likers)?.setItemVisible(parcelable.canSeeLikers)
                    menu.findItem(R.id.menu_show)?.setItemVisible((captured as DataHolder).canShow)
                }
                return Unit
            }
            7 -> {
                val selectableId = (p2 as Number).toLong()
                // Returns the same id as a Long when the registrar reports it selectable, and null
                // otherwise. p1 is not read.
                return if (SelectionChecks.isSelectable(captured as SelectionRegistrarHandle, selectableId)) selectableId else null
            }
            8 -> {
                // Only the drag amount is used. The pointer change in p1 is neither read nor
                // consumed here, unlike in kind 0.
                val dragAmount = (p2 as PackedOffset).packed
                (captured as DragHandler).onDrag(dragAmount)
                return Unit
            }
            9 -> {
                val parent = p1 as ViewGroup
                val resources = captured as Resources
                // The width left for the card is the parent width minus the reserved space,
                // floored at 0 so a narrow parent never yields a negative value.
                val width = Math.max(
                    parent.width - resources.getDimensionPixelSize(R.dimen.thread_detail_suggestion_card_remaining_space),
                    0
                )
                val maxWidthPx = resources.getDimensionPixelSize(R.dimen.thread_detail_suggestion_card_max_width)
                val minWidthPx = resources.getDimensionPixelSize(R.dimen.thread_detail_suggestion_card_min_width)
                // The result is clamped to the configured range. With parent width 1000, reserved
                // space 200, max 700 and min 300, the value 800 becomes 700, and a narrow parent
                // giving 0 becomes 300. If min exceeds max, min wins because the outer max is
                // applied last.
                return Math.max(Math.min(maxWidthPx, width), minWidthPx)
            }
            10 -> {
                val first = p1 as SelectableHandle
                val second = p2 as SelectableHandle
                val firstCoordinates = first.layoutCoordinates()
                val secondCoordinates = second.layoutCoordinates()
                val container = captured as CoordinatesHandle
                // A selectable without layout coordinates is placed at the origin, so it sorts as
                // if it sat at the container's top-left corner.
                val firstPosition = if (firstCoordinates != null) {
                    container.localPositionOf(firstCoordinates, PackedOffset.zero)
                } else {
                    PackedOffset.zero
                }
                val secondPosition = if (secondCoordinates != null) {
                    container.localPositionOf(secondCoordinates, PackedOffset.zero)
                } else {
                    PackedOffset.zero
                }
                // Same row: order by x, otherwise by y.
                return if (PackedOffset.y(firstPosition) == PackedOffset.y(secondPosition)) {
                    // The compareValues result is negative, zero or positive, so this branch works
                    // as a comparator that orders selectables row by row, left to right.
                    ComposeExtensions.compareValues(PackedOffset.x(firstPosition), PackedOffset.x(secondPosition))
                } else {
                    ComposeExtensions.compareValues(PackedOffset.y(firstPosition), PackedOffset.y(secondPosition))
                }
            }
            11 -> {
                val parentBounds = p1 as IntBounds
                val menuBounds = p2 as IntBounds
                val menuLeft = menuBounds.left
                val pivotX: Float
                // pivotX is the fraction of the menu's width at which the overlap with the parent
                // is centred. A menu that starts at or beyond the parent's right edge gets 0.
                if (menuLeft < parentBounds.right) {
                    val menuRight = menuBounds.right
                    val parentLeft = parentBounds.left
                    if (menuRight <= parentLeft) {
                        // A menu lying entirely left of the parent gets pivot 1, its right edge.
                        pivotX = 1.0f
                    } else if (menuRight - menuLeft != 0) {
                        val max = Math.max(parentLeft, menuLeft)
                        // Example: parent left 0 and right 400, menu left 200 and right 600. The
                        // overlap runs from 200 to 400, and its midpoint, using integer division,
                        // is 300. That is 100 from the menu's left, giving 100 / 400 = 0.25.
                        pivotX = ((Math.min(parentBounds.right, menuRight) + max) / 2 - menuLeft).toFloat() /
                            (menuRight - menuBounds.left)
                    } else {
                        // A zero-width menu would divide by zero, so pivot 0 is used instead.
                        pivotX = 0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                val menuTop = menuBounds.top
                val parentBottom = parentBounds.bottom
                val pivotY: Float
                // pivotY applies the same rule vertically with top and bottom: 1 when the menu
                // lies wholly above the parent, 0 when it starts at or below the parent's bottom
                // or has zero height.
                if (menuTop < parentBottom) {
                    val menuBottom = menuBounds.bottom
                    val parentTop = parentBounds.top
                    if (menuBottom <= parentTop) {
                        pivotY = 1.0f
                    } else if (menuBottom - menuTop != 0) {
                        val max = Math.max(parentTop, menuTop)
                        pivotY = ((Math.min(parentBottom, menuBottom) + max) / 2 - menuTop).toFloat() /
                            (menuBottom - menuTop)
                    } else {
                        pivotY = 0.0f
                    }
                } else {
                    pivotY = 0.0f
                }
                // The combined origin is written into the captured state, replacing any previous
                // value, so readers of that state pick up the new pivot.
                val origin = GraphicsHelpers.transformOrigin(pivotX, pivotY)
                (captured as MutableStateHandle).value = TransformOriginValue(origin)
                return Unit
            }
            12 -> {
                val composer = p1 as ComposerHandle
                // Uses the same skip rule as kind 1. Otherwise the captured text is composed, with
                // every other text argument passed as zero or null.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposables.text(
                        (captured as TextHolder).text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            13 -> {
                val composer = p1 as ComposerHandle
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Each branch opens a group with its own key and closes it, including the
                    // fallback for an unknown state, so the group structure stays balanced
                    // whichever state arrives.
                    val state = captured as ScreenState
                    if (state is LoadingState) {
                        composer.startReplaceableGroup(1018494269)
                        StateScreens.loading(0, composer)
                        composer.endGroup(false)
                    } else if (state is EmptyState) {
                        composer.startReplaceableGroup(1018494367)
                        // The empty state shows the shared container with the empty-content slot
                        // and no modifier.
                        StateScreens.container(null, ScreenSlots.emptyContent, composer, 48, 1)
                        composer.endGroup(false)
                    } else if (state is ErrorState) {
                        composer.startReplaceableGroup(1018494698)
                        StateScreens.error(0, composer)
                        composer.endGroup(false)
                    } else if (state is ContentState) {
                        // The content state opens two groups with the same key. The inner one
                        // wraps the optional background and is closed right after it, and the
                        // outer one is closed after the container.
                        composer.startReplaceableGroup(1018494996)
                        composer.startReplaceableGroup(1018494996)
                        val showBackground = state.showBackground
                        val modifier = Modifier
                        // A background surface is drawn only when showBackground is set. Its
                        // colour is taken from a ThemeColors built from a context themed with
                        // Theme_Pepper and from the current dark-theme check.
                        if (showBackground) {
                            val backgroundModifier =
                                ModifierUtils.fraction(androidx.compose.foundation.layout.d_2.c, 1.0f)
                            composer.startReplaceableGroup(-493328921)
                            val contextLocal = LocalContext
                            val context = composer.consume(contextLocal) as Context
                            val themedContext =
                                contextLocal.provides(ContextThemeWrapper(context, R.style.Theme_Pepper)).value as Context
                            val darkTheme = ThemeChecks.isDarkTheme(composer)
                            val colors = ThemeColors(themedContext, darkTheme)
                            composer.endGroup(false)
                            val backgroundContent = ScreenSlots.backgroundContent
                            Surfaces.surface(
                                backgroundModifier, null, colors.background, 0L, null, 0.0f, backgroundContent, composer,
                                1572870, 58
                            )
                        }
                        composer.endGroup(false)
                        // The container's content is a composable lambda wrapping StateBlock with
                        // the same state and kind 13, so the content is built from the state that
                        // selected this branch.
                        StateScreens.container(
                            modifier,
                            ComposableLambdas.composableLambda(composer, -1510095518, StateBlock(state, 13)),
                            composer,
                            54,
                            0
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceableGroup(1018496152)
                        composer.endGroup(false)
                    }
                }
                return Unit
            }
            14 -> {
                val composer = p1 as ComposerHandle
                if (((p2 as Number).toInt() and 0xb) != 2 || !composer.skipping()) {
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }
            15 -> {
                val changed = p1 as Set<*>
                val recomposer = captured as RecomposerHandle
                var continuation: ContinuationHandle? = null
                // Invalidations are recorded under the recomposer's lock, and only while its phase
                // is at or past Idle in RecomposerPhase's order. In an earlier phase the changed
                // set is ignored and no continuation is produced.
                synchronized(recomposer.lock) {
                    if ((recomposer.stateFlow.value as RecomposerPhase).compareTo(RecomposerPhase.Idle) >= 0) {
                        // An IdentitySet is walked by index over its backing values array up to
                        // its size, and any other set is iterated normally. Both loops apply the
                        // same filter.
                        if (changed is IdentitySet<*>) {
                            val values = changed.values
                            val size = changed.size
                            for (i in 0 until size) {
                                val value = values[i]
                                // Values that are not state objects are always recorded. State
                                // objects are recorded only when isReadIn(1) reports true.
                                if (value !is StateObjectHandle || value.isReadIn(1)) {
                                    recomposer.snapshotInvalidations.add(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value is StateObjectHandle && !value.isReadIn(1)) {
                                    continue
                                }
                                recomposer.snapshotInvalidations.add(value)
                            }
                        }
                        // deriveStateLocked is called while the lock is still held and may hand
                        // back a continuation to wake.
                        continuation = recomposer.deriveStateLocked()
                    }
                }
                // The continuation is resumed only after the synchronized block has ended, so the
                // lock is not held while the resumed work starts.
                continuation?.resume(Unit)
                return Unit
            }
            16 -> {
                val changed = p1 as Set<*>
                // The whole set is forwarded as soon as any element is either not a state object
                // or passes isReadIn(4). A set whose elements are all state objects failing that
                // check sends nothing, and so does an empty set.
                if (changed.any { it !is StateObjectHandle || it.isReadIn(4) }) {
                    (captured as ChannelHandle).trySend(changed)
                }
                return Unit
            }
            17 -> {
                val destination = p1 as DestinationApiRepresentation
                // Converts one destination API representation into data using the converter's
                // mapping context. Kind 18 does the same for the Mssu representation.
                return destination.toData((captured as DestinationConverter).mappingContext)
            }
            18 -> {
                val mssuApiRepresentation = p1 as MssuApiRepresentation
                return mssuApiRepresentation.toData((captured as MssuConverter).mappingContext)
            }
            19 -> {
                val searchSuggestionsApiRepresentations = p1 as List<*>
                val converter = captured as SearchSuggestionsConverter
                // The whole list of suggestion representations is converted in one call, using the
                // converter's resource provider, formatter and configuration.
                return searchSuggestionsApiRepresentations.toData(
                    converter.resourceProvider,
                    converter.formatter,
                    converter.configuration
                )
            }
            20 -> {
                // Fold step over the emitting context's elements. count is the running tally, and
                // element is compared with the element stored under the same key in the
                // collector's context.
                val count = (p1 as Number).toInt()
                val element = p2 as ContextElement
                val key = element.key
                val collectElement = (captured as SafeCollectorHandle).collectContext.get(key)
                // Job elements need a walk, because the emitting job may be a scope coroutine
                // nested under the collector's job rather than that job itself.
                if (key === JobKey.instance) {
                    val collectJob = collectElement as JobHandle?
                    var emissionParent = element as JobHandle?
                    var result: JobHandle? = null
                    // Walk up from the emitting job until the collector's job or a non-scope job is reached.
                    while (emissionParent != null) {
                        // The walk stops at the collector's job or at the first job that is not a
                        // scope coroutine. A scope coroutine is passed through by reading its
                        // parent from the parent handle, and a missing parent ends the walk with
                        // result null.
                        if (emissionParent === collectJob || emissionParent !is ScopeCoroutineHandle) {
                            result = emissionParent
                            break
                        }
                        val jobSupport = emissionParent as JobSupportHandle
                        val parentHandle = JobSupportHandle.parentHandleUpdater.get(jobSupport) as ParentHandle?
                        emissionParent = parentHandle?.parent
                    }
                    // If the walk did not end on the collector's job, the emission came from
                    // another coroutine and the IllegalStateException below is thrown. Both being
                    // null passes the check.
                    if (result !== collectJob) {
                        val message =
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $result, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        throw IllegalStateException(message.toString())
                    }
                    // A job adds to the tally only when the collector's context has one, so two
                    // contexts without jobs leave the count unchanged.
                    return if (collectJob != null) count + 1 else count
                }
                // For any other key, an element that differs by identity returns Int.MIN_VALUE,
                // which keeps the tally far below any element count for the rest of the fold. A
                // matching element adds 1.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
            21 -> {
                val changed = p1 as Set<*>
                while (true) {
                    val observer = captured as SnapshotObserverHandle
                    val pending = observer.pendingChanges
                    val oldState = pending.get()
                    // Merges the new change set into the pending changes. With nothing pending the
                    // set itself is stored; with one set pending a two-element list is built; with
                    // a list pending the new set is appended to a new list.
                    val newState: Collection<*> = if (oldState == null) {
                        changed
                    } else if (oldState is Set<*>) {
                        ArrayListFactory.fromArray(arrayOf<Set<*>>(oldState, changed)) as Collection<*>
                    } else {
                        // Any other pending type is reported through composeError, and the branch
                        // then ends with an exception.
                        if (oldState !is List<*>) {
                            ComposeRuntime.composeError("Unexpected notification")
                            throw NullPointerException()
                        }
                        CollectionOps.plus(oldState, UiUtils.singletonList(changed) as Iterable<*>)
                    }
                    do {
                        // compareAndSet succeeds only if pending still holds oldState. The inner
                        // loop retries while the value is unchanged, and the outer loop recomputes
                        // newState once another thread has replaced it, so no change set is lost.
                        if (pending.compareAndSet(oldState, newState)) {
                            // After a successful swap, the observer task is handed to the executor
                            // only when drainChanges returns true.
                            if (SnapshotObserverHandle.drainChanges(observer)) {
                                observer.onChangedExecutor.invoke(tasks.ObserverTask(observer, 26))
                            }
                            return Unit
                        }
                    } while (pending.get() === oldState)
                }
            }
            22 -> {
                // Fold step for chaining modifiers, where accumulated is the chain built so far
                // and p2 is the next element.
                val accumulated = p1 as Modifier
                var element: Modifier = p2 as ModifierElement
                // A composed element is expanded by calling its factory with the empty Modifier
                // and the captured composer, and the result is materialized before being appended.
                // Any other element is appended unchanged.
                if (element is ComposedModifier) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = element.factory as (Modifier, ComposerHandle, Int) -> Modifier
                    val composer = captured as ComposerHandle
                    element = Materializer.materialize(composer, factory(Modifier, composer, 0))
                }
                return accumulated.then(element)
            }
            23 -> {
                val scrollState = (p2 as Number).toInt()
                val controller = captured as CarouselScrollController
                val scrollHandler = controller.handler
                // Any pending message 1 is removed first, so this branch never leaves more than
                // one of its delayed messages queued.
                scrollHandler.removeMessages(1)
                // Scroll state 0 schedules message 1 after 500 milliseconds. Any other state
                // cancels that and sets the auto-scroll phase to WAITING.
                if (scrollState == 0) {
                    scrollHandler.sendEmptyMessageDelayed(1, 500L)
                } else {
                    val autoScrollState = controller.autoScrollState
                    // The compare-and-set loop retries until WAITING is written, whatever value it
                    // replaced.
                    do {
                        val current = autoScrollState.value
                    } while (!autoScrollState.compareAndSet(current, AutoScrollPhase.WAITING))
                }
                return Unit
            }
            24 -> {
                val composer = p1 as ComposerHandle
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val horizontal = 8f
                    val bottom = 4f
                    // A placeholder is drawn with the captured modifier, padded using the 8 and 4
                    // values above, with false as its first argument.
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        captured as Modifier, horizontal, horizontal, horizontal, bottom
                    )
                    UiUtils.placeholder(false, modifier, composer, 6, 0)
                }
                return Unit
            }
            25 -> {
                val composer = p1 as ComposerHandle
                // Uses the same skip rule as kind 1. Otherwise a badge shows the captured label.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Badges.badge((captured as CountBadge).label, null, composer, 0, 2)
                }
                return Unit
            }
            26 -> {
                val oldestComment = p1 as CommentEntry
                val mostRecentComment = p2 as CommentEntry
                // The range spans from the oldest entry's position to the newest entry's position
                // and carries the newest entry's id. The oldest entry's id is not used.
                val latestId = mostRecentComment.info.id
                val oldestPosition = oldestComment.position
                val latestPosition = mostRecentComment.position
                val source = captured as CommentSource
                return CommentRange(source, oldestPosition, latestPosition, latestId)
            }
            27 -> {
                val composer = p1 as ComposerHandle
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val item = captured as CounterItem
                    // When parseIntOrNull returns null for the item's text, the counter shows 0
                    // instead.
                    val value = NumberParsing.parseIntOrNull(item.text)
                    Counters.counter(value ?: 0, item.content, composer, 64)
                }
                return Unit
            }
            28 -> {
                val composer = p1 as ComposerHandle
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val screen = captured as DiscussionScreenFragment
                    // Reads the current value of the discussion state at composition time and
                    // passes a DiscussionCallback bound to the screen with kind 0.
                    DiscussionComposables.content(
                        screen.discussionState.value as DiscussionState, DiscussionCallback(screen, 0), null, null,
                        composer, 8, 12
                    )
                }
                return Unit
            }
            else -> {
                // Kinds not listed above land here and compose the post discussion screen, using
                // the same skip rule as the other composable branches.
                val composer = p1 as ComposerHandle
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = captured as PostDiscussionFragment
                    val norlaRaViewModel = fragment.norlaRaViewModel
                    // The view model's state flow is collected as composition state, so later
                    // emissions recompose this block.
                    val uiState = ComposeExtensions.collectAsState(norlaRaViewModel.stateFlow, composer)
                    composer.startReplaceableGroup(2038591062)
                    var remembered = composer.rememberedValue()
                    // The remembered slot holds a mutable boolean state, created once with false
                    // on first composition. Later compositions get the same instance back, so the
                    // preview-open flag survives recomposition.
                    if (remembered === ComposerEmpty.empty) {
                        remembered = ComposeRuntime.mutableStateOf(false, StatePolicies.structural)
                        composer.updateRememberedValue(remembered)
                    }
                    val previewOpen = remembered as MutableStateHandle
                    composer.endGroup(false)
                    val imageRequestLocal = ImageLocals.localImageRequestProvider
                    val imageRequestProvider = fragment.imageRequestProvider
                    // The fragment's image request provider is supplied through a composition
                    // local to the nested content, which receives the UI state, the preview-open
                    // flag and the fragment.
                    ComposeRuntime.provideLocals(
                        imageRequestLocal.provides(imageRequestProvider),
                        ComposableLambdas.composableLambda(
                            composer, 471827335, ComposableBlock(uiState, previewOpen, fragment, 10)
                        ),
                        composer,
                        56
                    )
                }
                return Unit
            }
        }
    }
}
