package app.teldelor.observers

import app.paging2.Failure
import app.state.DefaultError
import app.state.GlobalError

/**
 * Shows the error of a failed step (on the main thread): its GlobalError goes to [MssuViewModel.errorState];
 * a failure that carries none is an internal error.
 */
internal fun MssuViewModel.saveError(result: Failure) {
    errorState.value = result.value as? GlobalError ?: DefaultError()
}
