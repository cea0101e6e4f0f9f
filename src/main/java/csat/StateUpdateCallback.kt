/*
 * Forwards a value to a callback, usually after updating a Compose MutableState. Mode 0, also
 * chosen by the second constructor, takes text; mode 1 takes a w_2; other modes take a Dimensions
 * position.
 */
package csat

import N0.w_2
import androidx.compose.runtime.MutableState
import app.presentation.loading.Dimensions

class StateUpdateCallback(
    private val state: MutableState<Any?>,
    private val callback: Function1<Any?, Unit>,
    private val mode: Int
) : Function1<Any?, Unit> {

    constructor(callback: Function1<Any?, Unit>, state: MutableState<Any?>) : this(state, callback, 0)

    public override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val text = value as String
                // Input longer than 1000 characters is ignored
                if (text.length <= 1000) {
                    state.value = text
                    // The callback receives the value read back from state, not the argument.
                    callback(state.value as String)
                }
            }
            1 -> {
                val layout = value as w_2
                state.value = layout
                callback(layout)
            }
            else -> {
                val position = (value as Dimensions).packedValue
                val layout = state.value as w_2?
                if (layout != null) {
                    callback(layout.n(position))
                }
            }
        }
    }
}
