package usecase

import app.network.api.ApiErrorParser
import app.network.api.CsatApiFactory
import app.network.api.RemoteCallRunner
import app.paging2.AbstractTask
import app.survey.SendCsatSurveyParams

/**
 * Sends the user's answer to a satisfaction survey (POST csat/rating): Success(Unit), or a Failure
 * carrying the GlobalError the server's answer maps to.
 */
class SendCsatSurveyUseCase(private val csatApiFactory: CsatApiFactory) {

    suspend fun execute(params: SendCsatSurveyParams): AbstractTask = RemoteCallRunner.performRequest(
        csatApiFactory.csatApi.postRating(params.threadId, params.survey.name, params.rating, params.message),
        { response -> ApiErrorParser.handleResponse(csatApiFactory, csatApiFactory.moshi, response) },
        csatApiFactory,
        "CsatRemoteDataStoreImpl",
    ) as AbstractTask
}
