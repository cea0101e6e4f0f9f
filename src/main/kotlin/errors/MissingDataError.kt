package errors

import app.state.GlobalError

/**
 * Data that should be there after a call or a read that went well is missing (e.g. no stored row
 * for a thread just saved). [message] says what is missing, when known.
 */
data class MissingDataError(val message: String? = null) : GlobalError
