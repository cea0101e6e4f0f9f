/*
 * View action wrapping a GlobalError; two instances are equal when their errors are equal.
 */
package actions2

import app.state.GlobalError

internal data class HandleEditError(
    val globalError: GlobalError
) : ViewAction()
