/*
 * Turns one BelraRoRequest into a LoadResult and emits it to the LiveData scope. A SuccessState
 * has its items mapped by ItemMappingLambda on the IO dispatcher. An ErrorState becomes an
 * ErrorEffect carrying its error, and a LoadingState becomes LoadingResult.
 */
package app.deal.post

import Re.ErrorEffect
import Re.ErrorState
import Re.LoadResult
import Re.LoadingResult
import Re.LoadingState
import Re.SuccessState
import Re.BelraRoRequest
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.withContext

class ViewStateCollector(
    private val command: BelraRoRequest,
    private val viewModel: DealThreadPostViewModel,
) : suspend (LiveDataScope<LoadResult>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<LoadResult>) {
        // Any request that is not one of the three handled states throws
        // NoWhenBranchMatchedException, and nothing is emitted.
        val result: LoadResult = when (command) {
            is SuccessState -> withContext(viewModel.dispatchers.io, ItemMappingLambda(viewModel, command.items))
            is ErrorState -> ErrorEffect(command.error)
            is LoadingState -> LoadingResult
            else -> throw NoWhenBranchMatchedException()
        }
        // Exactly one value is emitted per request, after the mapping finishes.
        scope.emit(result)
    }
}
