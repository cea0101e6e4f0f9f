package state

import app.state.ServiceError

/**
 * The API refused the request as malformed and said why.
 */
data class BadRequestMessage(override val message: String) : ServiceError()
