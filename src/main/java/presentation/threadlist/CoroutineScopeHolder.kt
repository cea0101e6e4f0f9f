/*
 * Builds a JSON parameter object for a thread list screen from its criteria, screen name, thread
 * type id and UTM value, and wraps the serialized text in an OcularContext, so
 * createThreadListFeature depends on buildParams for every field it sends.
 */
package presentation.threadlist

import org.json.JSONObject
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.model.Criteria

object CoroutineScopeHolder {
    fun buildParams(
        criteria: Criteria,
        screenName: String,
        threadTypeId: Long?,
        threadListUtm: String?,
    ): JSONObject {
        val params = JSONObject()
        params.put("screen_name", screenName)
        // underlyingParams is the same object as params, not a copy, so every write below shows up
        // in the returned params.
        val underlyingParams = params
        // putOpt skips null values, so unset criteria fields are left out entirely, while
        // screen_name is always written with put.
        underlyingParams.putOpt("thread_type_id", threadTypeId)
        underlyingParams.putOpt("order_by", criteria.tab?.value)
        underlyingParams.putOpt("search_filter", criteria.query)
        underlyingParams.putOpt("event_id", criteria.eventId)
        underlyingParams.putOpt("group_id", criteria.groupId)
        underlyingParams.putOpt("merchant_id", criteria.merchantId)
        underlyingParams.putOpt("user_id", criteria.userId)
        underlyingParams.putOpt("thread_list_utm", threadListUtm)
        return params
    }

    fun createThreadListFeature(
        criteria: Criteria,
        screenName: String,
        threadTypeId: Long?,
        threadListUtm: String?,
    ): OcularContext {
        val params = buildParams(criteria, screenName, threadTypeId, threadListUtm)
        return OcularContext(params.toString())
    }
}
