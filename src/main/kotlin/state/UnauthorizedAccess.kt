package state

import app.state.ServiceError

/**
 * The API refused the request for the signed-in user (code 20002), with its message.
 */
data class UnauthorizedAccess(override val message: String) : ServiceError()
