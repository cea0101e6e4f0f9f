/*
 * Fetches topics from the platform TopicsManager and turns them into Topic values. getTopics hands
 * the client to the companion's fetchTopics. That function first asks the client for its
 * GetTopicsRequest, so an overriding buildRequest decides what is sent. It then suspends until the
 * manager's callback resumes the coroutine through ContinuationReceiver.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver

abstract class TopicsClient(protected val topicsManager: TopicsManager) {

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    open suspend fun getTopics(request: TopicsRequest): TopicsResult {
        return fetchTopics(
            client = this@TopicsClient,
            request = request,
        )
    }



    private companion object {
        suspend fun fetchTopics(
            client: TopicsClient,
            request: TopicsRequest,
        ): TopicsResult {
            val topicsRequest = client.buildRequest(request)
            // Runnable::run as the executor runs the callback directly on whichever thread the
            // manager delivers it on, with no thread hop.
            val result = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
                client.topicsManager.getTopics(
                    topicsRequest,
                    Runnable::run,
                    ContinuationReceiver(cont),
                )
            }

            // Mapping keeps the manager's order, and an empty response gives an empty
            // TopicsResult.
            return TopicsResult(
                topics = result.topics.map { topic ->
                    Topic(
                        taxonomyVersion = topic.taxonomyVersion,
                        modelVersion = topic.modelVersion,
                        topicId = topic.topicId,
                    )
                },
            )
        }

    }
}
