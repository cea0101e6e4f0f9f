/*
 * Holds a throwable as a GlobalError and logs it when built, unless logException is false; with no
 * arguments it wraps a generic Exception.
 */
package app.state

import app.threaddetail2.Logger

data class DefaultError @JvmOverloads constructor(
    val throwable: Throwable = Exception("Default GlobalError.AppInternalError Exception"),
    val logException: Boolean = true,
) : GlobalError {
    init {
        if (logException) Logger.log(2, "AppInternalError", null, throwable)
    }

    override fun toString(): String = "Default(throwable=$throwable, logException=$logException)"
}
