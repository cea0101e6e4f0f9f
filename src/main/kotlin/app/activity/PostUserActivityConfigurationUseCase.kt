package app.activity

import app.paging2.AbstractTask

/** Posts the channel configuration of one user activity type (the activity settings' switches). */
interface PostUserActivityConfigurationUseCase {
    suspend fun postConfiguration(params: PostUserActivityConfigurationUseCaseParams): AbstractTask
}
