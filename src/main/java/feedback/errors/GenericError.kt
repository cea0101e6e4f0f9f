/*
 * Screen error variant whose only value is the wrapped GlobalError.
 */
package feedback.errors

import app.state.GlobalError

data class GenericError(val globalError: GlobalError) : ScreenError()
