/*
 * ThreadCommandDispatch is a one-argument function object whose invoke chooses a branch by the
 * fixed index field and casts both p0 and the stored receiver to the types that branch needs.
 * Indices 0 to 3 start view-model work: following a user, loading profile data, or emitting a
 * group selection. Index 4 and above turn an HttpResponse into either decoded success data or a
 * Failure, for AuthUserRemoteStoreImpl (4 to 9) or CommentRemoteDataStoreImpl (10 onward). Most
 * error branches build a Moshi adapter for ApiErrorRepresentation<Void> and pass it to mapApiError
 * together with a per-endpoint table from GlobalErrorMapper2.
 */
package app.userprofile

import androidx.lifecycle.viewModelScope
import app.network.api.AuthUserRemoteStoreImpl
import app.network.api.CommentRemoteDataStoreImpl
import app.network.api.GlobalErrorMapper2
import app.network.http.HttpResponse
import app.network.response.mapApiError
import app.network.response.toApiSuccessData
import app.paging2.Failure
import app.sellezo.SelectableGroupDataHolder
import com.pelnono.analytics.model.OcularAction
import zenmevia.UserFullPrivateAndAdditionalData
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.CommentApiRepresentation
import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentation
import com.squareup.moshi.Types
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ThreadCommandDispatch(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val index: Int,
) : FunctionReference(
  arity,
  receiver,
  owner,
  name,
  signature,
  flags,
), Function1<Any?, Any?> {
  public override fun invoke(p0: Any?): Any? = when(index) {
      0 ->{
// p0 must be an OcularAction, but followUser takes no argument, and invoke returns Unit before the
// follow request runs on Dispatchers.Default.
val p0B = p0 as OcularAction
val receiverB = receiver as UserProfileViewModel
val isFromFollowButtonB = p0B is FollowUserOrigin
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.followUser()
   }
   Unit
}
      1 ->{
// Indices 1 and 2 behave identically: each launches loadData with the given UserDataHolder.
val p0B = p0 as UserDataHolder
val receiverB = receiver as UserProfileViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.loadData(p0B)
   }
   Unit
}
      2 ->{
val p0B = p0 as UserDataHolder
val receiverB = receiver as UserProfileViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.loadData(p0B)
   }
   Unit
}
      3 ->{
val p0B = p0 as SelectableGroupDataHolder
val receiverB = receiver as group.list.GroupListViewModel
// The SelectGroup effect is built from the selected holder's groupId and name. The Unit that
// follows makes this branch's result independent of emitEffect's return type.
receiverB.emitEffect(group.list.SelectGroup(p0B.groupId, p0B.name))
Unit
}
      4 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as AuthUserRemoteStoreImpl
// newParameterizedType builds the runtime type ApiErrorRepresentation<Void>, which Moshi needs to
// build an adapter for a generic class. Void marks an error body with no typed payload.
val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
val jsonAdapter = receiverB.moshi.adapter<ApiErrorRepresentation<Void>>(type)
// mapApiError reads the error body with this adapter and uses authUserErrors to choose the error.
// The branch returns that error wrapped in Failure, not thrown.
Failure(p0B.mapApiError(jsonAdapter, GlobalErrorMapper2.authUserErrors))
}
      5 ->{
val p0B = p0 as HttpResponse
receiver as AuthUserRemoteStoreImpl
// body!! throws NullPointerException on an empty body. The casts below throw ClassCastException if
// data or additionalData are not the expected representations.
val resp = p0B.body!! as ApiSuccessRepresentation<*, *>
val profile = resp.data as UserFullPrivateApiRepresentation
val extra = resp.additionalData as UserAdditionalDataApiRepresentation
// The private profile and its additional data come from the same response and are returned
// together as one value.
UserFullPrivateAndAdditionalData(profile, extra)
}
      6 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as AuthUserRemoteStoreImpl
val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
val jsonAdapter = receiverB.moshi.adapter<ApiErrorRepresentation<Void>>(type)
// Indices 4, 6, 7 and 9 share this code and differ only in the error table: authUserErrors,
// authUserUpdateErrors, authUserSettingsErrors and authUserPrivateErrors.
Failure(p0B.mapApiError(jsonAdapter, GlobalErrorMapper2.authUserUpdateErrors))
}
      7 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as AuthUserRemoteStoreImpl
val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
val jsonAdapter = receiverB.moshi.adapter<ApiErrorRepresentation<Void>>(type)
Failure(p0B.mapApiError(jsonAdapter, GlobalErrorMapper2.authUserSettingsErrors))
}
      8 ->{
val p0B = p0 as HttpResponse
receiver as AuthUserRemoteStoreImpl
// The receiver is only cast to check it. The data comes from the response through toApiSuccessData
// with the type argument given here.
p0B.toApiSuccessData<UserFullPrivateApiRepresentation>()
}
      9 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as AuthUserRemoteStoreImpl
val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
val jsonAdapter = receiverB.moshi.adapter<ApiErrorRepresentation<Void>>(type)
Failure(p0B.mapApiError(jsonAdapter, GlobalErrorMapper2.authUserPrivateErrors))
}
      10 ->{
val p0B = p0 as HttpResponse
receiver as CommentRemoteDataStoreImpl
// Indices 10, 12, 14 and 16 all decode a single CommentApiRepresentation.
p0B.toApiSuccessData<CommentApiRepresentation>()
}
      11 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
// Index 11 uses the receiver's toVoidFailure, while 13 and 15 use toServerFailure, instead of
// building the adapter inline.
receiverB.toVoidFailure(p0B)
}
      12 ->{
val p0B = p0 as HttpResponse
receiver as CommentRemoteDataStoreImpl
p0B.toApiSuccessData<CommentApiRepresentation>()
}
      13 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
receiverB.toServerFailure(p0B)
}
      14 ->{
val p0B = p0 as HttpResponse
receiver as CommentRemoteDataStoreImpl
p0B.toApiSuccessData<CommentApiRepresentation>()
}
      15 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
receiverB.toServerFailure(p0B)
}
      16 ->{
val p0B = p0 as HttpResponse
receiver as CommentRemoteDataStoreImpl
p0B.toApiSuccessData<CommentApiRepresentation>()
}
      17 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
val jsonAdapter = receiverB.moshi.adapter<ApiErrorRepresentation<Void>>(type)
Failure(p0B.mapApiError(jsonAdapter, GlobalErrorMapper2.commentErrors))
}
      18 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
// Indices 18, 21 and 26 read paging headers and 19, 22 and 27 build the comment listing, so each
// comment listing call uses one of these pairs.
receiverB.parsePagingHeaders(p0B)
}
      19 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
receiverB.toCommentListing(p0B)
}
      20 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
val jsonAdapter = receiverB.moshi.adapter<ApiErrorRepresentation<Void>>(type)
// commentListErrors here and commentThreadErrors at index 23 are the error tables for the two
// listing pairs.
Failure(p0B.mapApiError(jsonAdapter, GlobalErrorMapper2.commentListErrors))
}
      21 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
receiverB.parsePagingHeaders(p0B)
}
      22 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
receiverB.toCommentListing(p0B)
}
      23 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
val jsonAdapter = receiverB.moshi.adapter<ApiErrorRepresentation<Void>>(type)
Failure(p0B.mapApiError(jsonAdapter, GlobalErrorMapper2.commentThreadErrors))
}
      24 ->{
val p0B = p0 as HttpResponse
receiver as CommentRemoteDataStoreImpl
// The star projection means list elements are not type-checked here, so a wrong element type shows
// up only when a caller reads it.
p0B.toApiSuccessData<List<*>>()
}
      25 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
val jsonAdapter = receiverB.moshi.adapter<ApiErrorRepresentation<Void>>(type)
// Index 25 maps vote errors with commentVoteErrors. Index 28 instead uses the receiver's
// toErrorResult.
Failure(p0B.mapApiError(jsonAdapter, GlobalErrorMapper2.commentVoteErrors))
}
      26 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
receiverB.parsePagingHeaders(p0B)
}
      27 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
receiverB.toCommentListing(p0B)
}
      28 ->{
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
receiverB.toErrorResult(p0B)
}
      else -> {
val p0B = p0 as HttpResponse
val receiverB = receiver as CommentRemoteDataStoreImpl
// Any index outside 0 to 28 ends here and reads paging headers, the same as index 18.
receiverB.parsePagingHeaders(p0B)
}
    }
}
