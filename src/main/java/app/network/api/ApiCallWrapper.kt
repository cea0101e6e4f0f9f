package app.network.api

import http.HttpResponse
import app.paging2.Failure

class ApiCallWrapper(
	private val scope: suspend () -> HttpResponse,
	private val mapper: ((HttpResponse) -> Failure)?,
	private val store: ApiServiceAdapter,
	private val key: String,
) {

	/**
	 * Wraps the call in a ResponseStatusHandler and hands it to RemoteCallRunner.run with the
	 * default global error mapper.
	 */
	suspend operator fun invoke(): Any? {
		val responseHandler = ResponseStatusHandler(
			handler = mapper,
			source = scope
		)

		return RemoteCallRunner.run(store, key, ::Failure) { status ->
			responseHandler(status)
		}
	}
}
