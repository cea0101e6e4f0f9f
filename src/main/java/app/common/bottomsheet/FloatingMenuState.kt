package app.common.bottomsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * State holder for the floating menu component logic.
 * Manages animation, positioning, and scroll behavior.
 *
 * @param owner The grid whose items are dragged
 * @param scope CoroutineScope for launching animations
 * @param alignment Menu mode; 1 disables the drag translation and the settle animation
 * @param onSelectionChanged Callback when selection changes
 * @param onSelectionMoved Callback with the source and target index of a move
 */
class FloatingMenuState(
  val owner: LazyGridState,
  val scope: CoroutineScope,
  val alignment: Int,
  val onSelectionChanged: (Any?, Any?) -> Unit,
  val onSelectionMoved: (Any?, Any?) -> Unit
) {

  /**
   * Both move indices stay null until the caller sets them; a move is reported only when both are
   * set.
   */
  var movedToIndex: Int? = null
  var movedFromIndex: Int? = null

  // Offset between an item's index and its group index
  val direction: Int = 1

  // Currently selected item group
  val selectedIndexState: MutableState<Int?> =
    mutableStateOf(null)
  val selectedIndex: Int?
    get() = selectedIndexState.value

  // Scroll deltas consumed by ScrollAnimationCoroutine
  val scrollChannel = Channel<Float>()

  val offsetState = mutableStateOf(Offset.Zero)

  val anchorOffsetState =
    mutableStateOf(Offset.Zero)

  /** Index of the item that is settling after a drag. */
  val activeIndexState = mutableStateOf<Int?>(null)

  /**
   * Animatable used for offset during settle animations.
   */
  val offsetAnimatable = Animatable(Offset.Zero, Offset.VectorConverter)

  /**
   * Item indices are shifted by direction, so with direction 1 the item at index 3 matches group
   * 2. Null when that item has scrolled out of view.
   */
  fun findSelectedItem(): LazyGridItemInfo? =
    owner.layoutInfo.visibleItemsInfo.find { item ->
      val actualGroupIndex = item.index - direction
      actualGroupIndex == selectedIndex
    }

  /**
   * Computes the target offset for positioning the menu relative to the selected item.
   *
   * @return Target offset for the floating indicator
   */
  fun computeTargetOffset(): Offset {
    val item = findSelectedItem()
    return if (item != null) {
      // Example: anchor (10,20) plus drag (30,0) minus item offset (5,5) gives (35,15).
      anchorOffsetState.value + offsetState.value -
        Offset(item.offset.x.toFloat(), item.offset.y.toFloat())
    } else {
      Offset.Zero
    }
  }

  /**
   * Handles drag stopped event.
   */
  fun onDragStopped() {
    // With no selection only the reset below runs, so a stray end or cancel has no effect on an
    // idle menu.
    if (selectedIndex != null) {
      val fromIndex = movedFromIndex
      if (fromIndex != null) {
        val toIndex = movedToIndex
        if (toIndex != null) {
          onSelectionMoved(fromIndex, toIndex)
        }
      }

      // Marked before the selection is cleared, so the settling item can still be found while it
      // animates.
      activeIndexState.value = selectedIndex

      // Must run before selectedIndexState is reset, because it looks the item up by
      // selectedIndex.
      val targetOffset = computeTargetOffset()

      val isBeyondStart = isOffsetBeyondStart(targetOffset)
      val isBeyondEnd = isOffsetBeyondEnd(targetOffset)
      // Spring back only when the item stays inside the grid
      if (!isBeyondStart && !isBeyondEnd && alignment != 1) {
        scope.launch(block = ResetOffsetCoroutine(this, targetOffset))
      }
    }

    // Reset selected group when dragging ends
    selectedIndexState.value = null
    // Both offsets are cleared along with the selection, so the next drag starts from zero.
    offsetState.value = Offset.Zero
    anchorOffsetState.value = Offset.Zero
  }

  /**
   * Checks if the current offset is extending beyond the start of the menu.
   *
   * @param offset The current offset
   * @return True if the offset is beyond the start boundaries
   */
  fun isOffsetBeyondStart(offset: Offset): Boolean {
    val selectedColumn = findSelectedItem()?.column
    val selectedRow = findSelectedItem()?.row
    val itemWidth = findSelectedItem()?.size?.width ?: 0
    val itemOffset = findSelectedItem()?.offset ?: IntOffset(0, 0)

    val menuWidth: Int = owner.layoutInfo.viewportSize.width

    // True when moving left in column 0, when the item sits at column 1 row 1 with alignment below
    // 8, when the right edge would pass the viewport width, or when the item is not visible.
    return (offset.x < 0f && selectedColumn == 0) ||
      (direction > 0 && selectedColumn == 1 && selectedRow == 1 && alignment < 8) ||
      offset.x + itemWidth + itemOffset.x > menuWidth ||
      findSelectedItem() == null
  }

  /**
   * Checks if the current offset is extending beyond the end of the menu.
   *
   * @param offset The current offset
   * @return True if the offset is beyond the end boundaries
   */
  fun isOffsetBeyondEnd(offset: Offset): Boolean {
    val selectedColumn = findSelectedItem()?.column
    val selectedRow = findSelectedItem()?.row
    val itemHeight = findSelectedItem()?.size?.height ?: 0
    val itemOffset = findSelectedItem()?.offset ?: IntOffset(0, 0)

    val menuHeight: Int = owner.layoutInfo.viewportSize.height

    // Height taken by the leading items while the grid is scrolled to the top
    val totalContentHeight: Int = if (direction > 0) {
      // The predicate ignores the item, so this is the first visible item only while the grid is
      // scrolled to the top, and null otherwise.
      val firstItem = owner.layoutInfo.visibleItemsInfo.firstOrNull {
        owner.firstVisibleItemIndex == 0
      }
      if (firstItem != null) firstItem.size.height * direction else 0
    } else {
      0
    }

    // The height of that leading item is taken off both the top and bottom limits; a missing
    // visible item always counts as out of bounds.
    return (offset.y < totalContentHeight &&
      ((selectedRow == 1 && alignment < 8) || selectedRow == 0)) ||
      (selectedRow == 2 && selectedColumn == 0 && alignment < 8) ||
      offset.y + itemHeight + itemOffset.y > menuHeight - totalContentHeight ||
      findSelectedItem() == null
  }

  companion object {
    /** Bottom-right corner of [item] in viewport coordinates. */
    @JvmStatic
    fun itemEndOffset(item: LazyGridItemInfo): IntOffset =
      IntOffset(item.offset.x + item.size.width, item.offset.y + item.size.height)
  }
}
