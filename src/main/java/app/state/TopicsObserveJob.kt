/*
 * run suspends in a call to o on the owner's lifecycleRegistry with lifecycleOwner, whose block
 * collects flow and passes each value to source.
 */
package app.state

import androidx.lifecycle.o
import kotlinx.coroutines.flow.Flow
import ui.BaseActivity

class TopicsObserveJob(
    private val owner: BaseActivity,
    private val lifecycleOwner: androidx.lifecycle.A_2,
    private val flow: Flow<Any?>,
    private val source: (Any?) -> Unit
) {

    suspend fun run() {

        owner.lifecycleRegistry
            .o(lifecycleOwner) {
                flow.collect { source(it) }
            }
    }

}
