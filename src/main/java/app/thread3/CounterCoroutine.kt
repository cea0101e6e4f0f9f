/*
 * Waits one second, then adds one to the counter unless it has already reached 5.
 */
package app.thread3

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun CounterCoroutine(counterState: MutableIntState) {
    delay(1000L)

    if (counterState.intValue<5) counterState.intValue++
}
