/*
 * Two unrelated actions share one class. Mode 0 composes an input field inside a container, with
 * the Composer and changed flags as arguments. Any other mode handles a reorder move, and both
 * arguments are Int indices.
 */
package csat

import Ae.InputFieldContent
import B.FieldState
import G0.InputController
import H.ListState
import P.ContainerComposables
import R2.ScrollMemory
import Re.SubmissionItem
import androidx.compose.runtime.MutableState
import o0.FocusHandler
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda

// The meaning of each captured value depends on the mode.
public class SelectionUpdater(
    private val selectionManager: Any?,
    private val carouselItemsList: Any?,
    private val onSelectionChanged: Any?,
    private val selectionUpdates: Any?,
    private val pendingSelection: Any?,
    private val finalSelection: Any?,
    private val caseIdentifier: Int
) : Function2<Any?, Any?, Unit> {

	public override fun invoke(first: Any?, second: Any?) {
		when (caseIdentifier) {
			0 -> {
				val composer = first as Composer
				if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// All captured values are cast here, so a wrong type throws ClassCastException
					// when the group composes.
					val focus = pendingSelection as FocusHandler
					val fieldState = finalSelection as FieldState
					val controller = carouselItemsList as InputController
					val state = onSelectionChanged as MutableState<Any?>
					val onChange = selectionUpdates as Function1<Any?, Unit>
					val content = composableLambda(
						composer,
						1945254664,
						true,
						InputFieldContent(controller, state, onChange, focus, fieldState)
					)
					ContainerComposables.container(selectionManager as Modifier, content, composer, 48, 0)
				}
			}
			else -> {
				val fromIndex = (first as Number).toInt()
				val toIndex = (second as Number).toInt()
				val listState = selectionManager as ListState
				// The first visible index and scroll offset are saved on every move, before any
				// check.
				ScrollMemory.index = listState.firstVisibleIndex()
				ScrollMemory.offset = listState.scrollPosition.offsetState.intValue()

				// Both items must be movable before the move is reported
				val items = carouselItemsList as List<*>
				// Out-of-range indices throw IndexOutOfBoundsException. For a move from 1 to 3
				// where item 3 cannot move, no callback runs, but the scroll position is still
				// saved and the flush below still runs.
				if ((items[fromIndex] as SubmissionItem).canMove() && (items[toIndex] as SubmissionItem).canMove()) {
					(onSelectionChanged as Function2<Int, Int, Unit>)(fromIndex, toIndex)
				}

				val flags = pendingSelection as MutableList<Any?>
				// Only a true last flag lets the pending list replace the target list. Pending and
				// flags are then emptied, so the next flush needs a new true flag.
				if (!flags.isEmpty() && flags.last() as Boolean) {
					val target = selectionUpdates as MutableList<Any?>
					target.clear()
					val pending = finalSelection as MutableList<Any?>
					target.addAll(pending)
					pending.clear()
					flags.clear()
				}
			}
		}
	}
}
