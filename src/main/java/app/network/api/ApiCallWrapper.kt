package app.network.api

import app.network.HttpResponse
import app.paging2.Failure
import app.threaddetail2.DestinationTypeParser

class ApiCallWrapper(
	private val scope: suspend () -> HttpResponse,
	private val mapper: ((HttpResponse) -> Failure)?,
	private val store: ApiServiceAdapter,
	private val key: String,
) {

	/**
	 * Wraps the call in a ResponseStatusHandler and hands it to DestinationTypeParser with the
	 * default global error mapper.
	 */
	suspend operator fun invoke(): Any? {
		val responseHandler = ResponseStatusHandler(
			handler = mapper,
			source = scope
		)

		return DestinationTypeParser.parse<Void,Void>(store, key, GlobalErrorMapper.defaultMapper) { status ->
			responseHandler(status)
		}
	}
}
