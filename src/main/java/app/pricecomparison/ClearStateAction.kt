package app.pricecomparison

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Ends the press held in [pressState]: emits a release when [released] is set, otherwise a
 * cancel, and then clears the state.
 */
class ClearStateAction(
    val pressState: MutableState<PressInteraction.Press?>,
    val released: Boolean,
    val interactionSource: MutableInteractionSource?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val press = pressState.value
        if (press != null) {
            // A Release reports a completed press and a Cancel an aborted one; either is paired
            // with the original Press so observers can end it.
            val interaction = if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            // With no interaction source nothing is emitted, but the state is still cleared.
            interactionSource?.emit(interaction)
            // Clearing after the emit makes a second call a no-op, so the press is never ended
            // twice.
            pressState.value = null
        }
    }
}
