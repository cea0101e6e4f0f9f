/*
 * Produces the platform Topics request for a TopicsClient, choosing its fields by the variant
 * passed at construction.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class ObservationTopicsClient(
    topicsManager: TopicsManager,
    private val variant: Int,
) : TopicsClient(topicsManager) {

    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return when (variant) {
            // Only variant 1 forwards shouldRecordObservation; every other value, such as 0 or 2,
            // sends just the SDK name.
            1 ->
                GetTopicsRequest.Builder()
                    .setAdsSdkName(request.adsSdkName)
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()

           else -> super.buildRequest(request)
        }
    }
}
