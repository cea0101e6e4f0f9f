/*
 * Suspend function value that ignores its scope and runs parent.execute with the params fixed at
 * construction.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope

class EditThreadAdditionalInfoLambda(
    private val parent: EditThreadAdditionalInfoUseCase,
    private val params: EditThreadAdditionalInfoUseCaseParams
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        return parent.execute(params)
    }
}
