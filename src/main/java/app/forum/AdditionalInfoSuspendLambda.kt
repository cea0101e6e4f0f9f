package app.forum

import app.paging2.AbstractTask

/**
 * Binds a use case to fixed params so the upload can be run later with no arguments.
 */
class AdditionalInfoSuspendLambda(
    private val useCase: PostThreadAdditionalInfoUseCase,
    private val params: PostThreadAdditionalInfoUseCaseParams
) {
    suspend operator fun invoke(): AbstractTask {
        return useCase.execute(params)
    }
}
