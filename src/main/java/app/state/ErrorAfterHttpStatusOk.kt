/*
 * Wraps another GlobalError inside a GlobalError of its own type.
 */
package app.state

data class ErrorAfterHttpStatusOk(val error: GlobalError) : GlobalError
