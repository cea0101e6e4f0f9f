/*
 * Runs a call on the IO dispatcher and passes its status code to the callback. Any 2xx response
 * becomes Success(Unit) without reading the body. Other codes go to handler, or to
 * Failure(GenericError) when no handler is given.
 */
package app.network.api

import retrofit2.Response
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.GenericError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResponseStatusHandler(
	private val handler: ((Response<*>) -> Failure)?,
	private val source: suspend () -> Response<*>,
) {

	suspend operator fun invoke(statusHandler: suspend (Int) -> Unit): AbstractTask {
		val response = withContext(Dispatchers.IO) {
			source()
		}
		statusHandler(response.code())
		return if (response.isSuccessful)
			Success(Unit)
		else
			mapFailure(response)
	}

	private fun mapFailure(response: Response<*>): Failure =
		if (handler != null)
			handler.invoke(response)
		else
			Failure(GenericError)
}
