package drareren

import android.content.Context
import command.GlobalCommandHandler as GlobalCommandBinding
import presentation.threadlist.SuspendBlock
import kotlinx.coroutines.CoroutineScope

internal class DetailsCollector(
    private val fragment: DrareRenFragment3,
    private val context: Context,
    private val uiState: GlobalCommandBinding,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each collected details event goes to a SuspendBlock built with selector 13.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = SuspendBlock(fragment, context, uiState, 13)
        fragment.drareRenDetailsViewModel.events.flow.collect(collector)
    }
}
