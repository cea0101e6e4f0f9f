/*
 * Suspend function value that ignores its scope and hands its fixed params to parent.execute.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope

class EditThreadUpdateLambda(
    private val parent: EditThreadUpdateUseCase,
    private val params: EditThreadUpdateUseCaseParams
) : suspend (CoroutineScope) -> Any {
    override suspend operator fun invoke(scope: CoroutineScope): Any {
        return parent.execute(params)
    }
}
