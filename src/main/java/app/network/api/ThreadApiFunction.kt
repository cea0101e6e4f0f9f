/*
 * Holds the per-request response handling for ThreadRemoteDataStoreImpl as one Function1 whose
 * operationType picks the branch. Success branches either read the body through
 * ApiErrorParser.parseBody and cast it to the expected representation, or build a
 * ThreadListAndAdditionalData. Failure branches either decode an ApiErrorRepresentation body with
 * a ViewModelFactory mapper or hand the response to a converter on the owner. Several codes share
 * a handler, such as 7 and 24, 12 and 27, or 13 and 28, and codes outside 0 to 28 fall to the
 * result-error branch.
 */
package app.network.api

import zenmevia.ThreadListAndAdditionalData
import app.paging2.Failure
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.ThreadAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.ThreadAdditionalInfoApiRepresentation
import com.pelnono.network.apirepresentation.ThreadApiRepresentation
import com.pelnono.network.apirepresentation.ThreadFullApiRepresentation
import com.pelnono.network.apirepresentation.ThreadPreValidationResultApiRepresentation
import com.squareup.moshi.Types
import retrofit2.Response

/**
 * Strategy object for thread API operations; [operationType] selects how a response is handled.
 */
class ThreadApiFunction(private val owner: ThreadRemoteDataStoreImpl, private val operationType: Int) : Function1<Response<*>, Any?> {

    /**
     * operationType is fixed at construction, so an instance handles every response the same way.
     * The caller must pair a success code with the body type its request actually returns.
     */
    override fun invoke(response: Response<*>): Any? {
        when (operationType) {
            0 -> {
                // Unlike the comment listing, additional data may be absent here: the safe calls
                // leave every context, banner and history field null. A null body still throws at
                // the !! operator.
                val apiSuccess = response.body()!! as ApiSuccessRepresentation<*, *>
                val dataItems = apiSuccess.data as List<*>
                val additionalData = apiSuccess.additionalData as ThreadAdditionalDataApiRepresentation?

                return ThreadListAndAdditionalData(
                    dataItems,
                    additionalData?.threadListingContext,
                    additionalData?.pinnedThreads,
                    additionalData?.pinnedThreadListingContext,
                    additionalData?.listBanners,
                    additionalData?.historyItem,
                    additionalData?.explorationDefinition,
                    additionalData?.headerBanner,
                )
            }
            1 -> {
                // Error branches 1, 3, 5 and 11 build the same Void-typed error adapter and differ
                // only in the mapper passed to parseError.
                val typeAdapter = owner.moshi.adapter<Any>(Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java))
                return Failure(ApiErrorParser.parseError(response, typeAdapter, ViewModelFactory.threadListErrorMapper))
            }
            2 -> {
                // The cast checks the class at runtime, so a body of another type throws
                // ClassCastException. Codes 2, 8, 14, 16, 21 and 25 all return a
                // ThreadFullApiRepresentation this way.
                return ApiErrorParser.parseBody(response) as ThreadFullApiRepresentation
            }
            3 -> {
                val typeAdapter = owner.moshi.adapter<Any>(Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java))
                return Failure(ApiErrorParser.parseError(response, typeAdapter, ViewModelFactory.threadErrorMapper))
            }
            4 -> {
                // Only the List class is checked here, not the type of its elements.
                return ApiErrorParser.parseBody(response) as List<*>
            }
            5 -> {
                val typeAdapter = owner.moshi.adapter<Any>(Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java))
                return Failure(ApiErrorParser.parseError(response, typeAdapter, ViewModelFactory.listErrorMapper))
            }
            6 -> {
                return ApiErrorParser.parseBody(response) as ThreadAdditionalInfoApiRepresentation
            }
            7 -> {
                // Codes 7, 9, 13, 15, 17, 20, 22, 24, 26 and 28 leave failure conversion to the
                // owner, and codes 12 and 27 leave building the full thread result to it.
                return owner.toApiErrorFailureDeferred(response)
            }
            8 -> {
                return ApiErrorParser.parseBody(response) as ThreadFullApiRepresentation
            }
            9 -> {
                return owner.toApiErrorFailure(response)
            }
            10 -> {
                return ApiErrorParser.parseBody(response) as List<*>
            }
            11 -> {
                val typeAdapter = owner.moshi.adapter<Any>(Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java))
                return Failure(ApiErrorParser.parseError(response, typeAdapter, ViewModelFactory.secondaryListErrorMapper))
            }
            12 -> {
                return owner.toThreadFullAndAdditionalData(response)
            }
            13 -> {
                return owner.toPostThreadValidationFailure(response)
            }
            14 -> {
                return ApiErrorParser.parseBody(response) as ThreadFullApiRepresentation
            }
            15 -> {
                return owner.toThreadApiErrorFailure(response)
            }
            16 -> {
                return ApiErrorParser.parseBody(response) as ThreadFullApiRepresentation
            }
            17 -> {
                return owner.toThreadListErrorFailure(response)
            }
            18 -> {
                return ApiErrorParser.parseBody(response) as ThreadPreValidationResultApiRepresentation
            }
            19 -> {
                return ApiErrorParser.parseBody(response) as ThreadApiRepresentation
            }
            20 -> {
                return owner.toApiErrorFailureAlt(response)
            }
            21 -> {
                return ApiErrorParser.parseBody(response) as ThreadFullApiRepresentation
            }
            22 -> {
                return owner.toVoidApiErrorFailure(response)
            }
            23 -> {
                return ApiErrorParser.parseBody(response) as ThreadAdditionalInfoApiRepresentation
            }
            24 -> {
                return owner.toApiErrorFailureDeferred(response)
            }
            25 -> {
                return ApiErrorParser.parseBody(response) as ThreadFullApiRepresentation
            }
            26 -> {
                return owner.toVoidApiErrorFailure(response)
            }
            27 -> {
                return owner.toThreadFullAndAdditionalData(response)
            }
            28 -> {
                return owner.toPostThreadValidationFailure(response)
            }
            else -> {
                // Reached for any other code, for example 29 or -1, and uses parseErrorResult
                // instead of parseError.
                val typeAdapter = owner.moshi.adapter<Any>(Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java))
                return Failure(ApiErrorParser.parseErrorResult(response, typeAdapter, ViewModelFactory.resultErrorMapper))
            }
        }
    }
}
