/*
 * Stores a picked value in a Compose MutableState, passes it to a callback and clears focus
 * through a FocusHandler. The mode decides the cast and any mapping, and a value of the wrong type
 * for the mode throws ClassCastException.
 */
package csat

import Be.SegmentedItem
import Be.SelectableSegment
import androidx.compose.runtime.MutableState
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import o0.FocusHandler
import app.form2.SegmentMapper

class ControllerStateCallback(
    private val state: MutableState<Any?>,
    private val callback: Function1<Any?, Unit>,
    private val controller: FocusHandler,
    private val mode: Int
) : Function1<Any?, Unit> {

    /**
     * Fixes mode 2, which expects a DiscountTypeIndex.
     */
    constructor(controller: FocusHandler, callback: Function1<Any?, Unit>, state: MutableState<Any?>) :
        this(state, callback, controller, 2)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Any Number is accepted and truncated, so 2.7 is stored and forwarded as 2.
                val index = (value as Number).toInt()
                state.value = index
                callback(index)
                controller.clearFocus()
            }
            1 -> {
                val item = value as SegmentedItem
                // Items that are not a SelectableSegment only clear focus. Selectable ones store
                // SegmentMapper.toFlag(item) in the state but forward the item itself.
                if (item is SelectableSegment) {
                    state.value = SegmentMapper.toFlag(item)
                    callback(item)
                }
                controller.clearFocus()
            }
            2 -> {
                val index = value as DiscountTypeIndex
                state.value = index
                // Unlike mode 0, focus is cleared before the callback runs.
                controller.clearFocus()
                callback(index)
            }
            else -> {
                // Same handling as mode 1.
                val item = value as SegmentedItem
                if (item is SelectableSegment) {
                    state.value = SegmentMapper.toFlag(item)
                    callback(item)
                }
                controller.clearFocus()
            }
        }
    }
}
