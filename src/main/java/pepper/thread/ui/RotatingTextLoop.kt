package pepper.thread.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Shows the next text after every delay, cycling through the first `count` entries forever.
internal fun RotatingTextLoop(
    delayMillis: Long,
    count: Int,
    index: MutableIntState,
    texts: MutableState<List<String>>,
    currentText: MutableState<String>
): suspend CoroutineScope.() -> Unit = {
    delay(delayMillis)
    while (true) {
        // The index wraps modulo count, so with count 3 it runs 1, 2, 0, 1; count must be nonzero
        // and no larger than the list size.
        index.intValue = (index.intValue + 1) % count
        currentText.value = texts.value[index.intValue]
        // The first change comes only after one full delay, and the loop ends only when its
        // coroutine is cancelled.
        delay(delayMillis)
    }
}
