package account.cleanup

import app.paging2.AbstractTask
import app.paging2.Failure

/**
 * The use cases' error step (`result.mapFailure { error -> ...; error }`): a Failure's value goes
 * through [transform] and stays a Failure; a Success passes unchanged.
 */
inline fun AbstractTask.mapFailure(transform: (Any?) -> Any?): AbstractTask =
    if (this is Failure) Failure(transform(value)) else this
