package app.group2

import app.core.requestData
import app.flow2.CoroutineDispatcherProvider
import app.network.api.ApiErrorParser
import app.network.api.GlobalErrorMapper
import app.network.api.GroupApiAdapter
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.GroupApiRepresentation
import com.pelnono.network.apirepresentation.toData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import exploration.ExplorationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import javax.inject.Inject

/**
 * The groups of a section (the group list's sections, GroupSectionViewModel): the API's default group list of
 * [ExplorationType.value] (GroupApi.fetchGroups(list = "default", section)), one Loadable(LOADED) of
 * Success(List<GroupData>) or Failure(GlobalError). Nothing is kept between calls, so each call (refreshing or not)
 * fetches the list.
 */
class GroupUseCase @Inject constructor(
    private val groupApiAdapter: GroupApiAdapter,
    private val dispatchers: CoroutineDispatcherProvider,
) {

    fun getGroups(section: ExplorationType, refresh: Boolean): Flow<Loadable> = flow {
        emit(Loadable(fetchGroups(section), LoadStatus.LOADED))
    }.flowOn(dispatchers.io)

    private suspend fun fetchGroups(section: ExplorationType) = requestData(
        groupApiAdapter.groupApi.fetchGroups("default", section.value),
        GlobalErrorMapper.NETWORK_CALL_NULL_0,
        { response: Response<*> -> ApiErrorParser.parseBody(response) },
        { response: Response<*> -> Failure(groupApiAdapter.createResponseConverter(response, errorAdapter())) },
        { data: List<GroupApiRepresentation>?, _: Any? -> data != null },
        { data: List<GroupApiRepresentation>, _: Any? -> data.toData() },
        groupApiAdapter,
        "GroupRemoteDataStoreImpl",
    )

    private fun errorAdapter(): JsonAdapter<ApiErrorRepresentation<Void>> =
        groupApiAdapter.moshi.adapter(Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java))
}
