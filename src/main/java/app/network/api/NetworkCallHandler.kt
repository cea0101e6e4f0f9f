/*
 * Runs one Retrofit call on the IO dispatcher, reports its status code, then turns the response
 * into a Success or Failure task. A present body is validated from its data and additionalData
 * fields. If it is valid, transformer runs on the values that the two mapper functions extract
 * from the same response.
 */
package app.network.api

import app.logging.LogCategory
import retrofit2.Response
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Success
import app.state.GenericError
import app.threaddetail2.Logger
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.exception.InvalidDataFromApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkCallHandler(
	private val validator: (Any?, Any?) -> Boolean,
	private val transformer: (Any?, Any?) -> Any?,
	private val dataMapper: (Response<*>) -> Any?,
	private val additionalDataMapper: (Response<*>) -> Any?,
	private val store: ApiServiceAdapter,
	private val errorMapper: (Response<*>) -> AbstractTask,
	private val flow: (suspend () -> Response<*>),
) {
	suspend operator fun invoke(statusHandler: suspend (Int) -> Unit): AbstractTask {
		val response = withContext(Dispatchers.IO) {
			flow()
		}

		// The status callback runs before the body is inspected, so it sees every code, including
		// error codes.
		val body = response.body() as ApiSuccessRepresentation<*, *>?
		statusHandler(response.code())

		return if (body != null) {
			val data = body.data
			val additionalData = body.additionalData
			val dataValidated =
				validator(data, additionalData)

			if (dataValidated) {
				val y = dataMapper(response)
				val aux = additionalDataMapper(response)
				val result = transformer(y, aux)

				Success(result)
			} else {
				Logger.log(
					LogCategory.LEGACY_KT,
					"RemoteDataStore",
					"makeNetworkCall() API response is not valid."
				)
				Logger.log(
					LogCategory.LEGACY_KT,
					"RemoteDataStore",
					throwable = InvalidDataFromApiException()
				)
				Failure(Left(GenericError))
			}
		} else {
			// A missing body counts as success only for 202 and 204. Any other code, even 200,
			// goes to errorMapper.
			when (response.code()) {
				202, 204 -> Success(Unit)
				else -> errorMapper(response)
			}
		}

	}
}
