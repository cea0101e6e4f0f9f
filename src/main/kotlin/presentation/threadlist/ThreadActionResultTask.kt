package presentation.threadlist

import app.common.navigation.OpenMssu
import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.CoroutineScope

/**
 * A vote or a save refused because nobody is signed in (VoteOrSaveCoroutine, on the main thread): the list asks its
 * screen to open the sign-up and log-in flow, for the action described by [context].
 */
class ThreadActionResultTask(private val viewModel: ThreadListViewModel, private val context: OcularContext) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableOpenActions.value = Global(OpenMssu(context))
    }
}
