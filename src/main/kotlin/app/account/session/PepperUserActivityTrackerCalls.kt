package app.account.session

import app.model.IterableConnectionCredentials
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError

/**
 * Saves the Iterable credentials the server gave with the device post, in one commit, where the
 * Iterable set-up reads them.
 */
fun PepperUserActivityTracker.setDeviceInfoForConfigurationInPreferences(credentials: IterableConnectionCredentials): AbstractTask =
    if (pepperWrapper.preferences.edit()
            .putString("iterable_jwt_token_from_server", credentials.iterableJwtToken)
            .putString("iterable_user_id_from_server", credentials.iterableUserId)
            .commit()
    ) Success(Unit) else Failure(DefaultError())
