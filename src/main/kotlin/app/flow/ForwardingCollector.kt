package app.flow

import app.model.AuthState
import app.paging2.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value on to [downstream] after the step its [variant] selects.
 * Variant 27: a successful user result is passed on as the result of that user's id (null for an
 * anonymous user); a failure is passed on as it is.
 */
class ForwardingCollector(
    private val downstream: FlowCollector<Any?>,
    private val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            27 -> downstream.emit(
                if (value is Success) Success((value.value as AuthState?)?.authenticatedUserId) else value
            )
            else -> throw IllegalArgumentException("Unknown forwarding variant $variant")
        }
    }
}
