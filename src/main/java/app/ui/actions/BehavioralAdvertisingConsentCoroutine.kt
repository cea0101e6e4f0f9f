/*
 * Waits for the first flow value. It returns true only when that value has data whose
 * BEHAVIORAL_ADVERTISING entry is true; no data, a missing entry or false all give false.
 */
package app.ui.actions

import app.privacy.model.UserPrivacyChoice
import app.privacy.GetApprovedUserZalleTorHasBeenGivenUseCase
import app.privacy.UserZalleTor
import app.util.dataOrNull
import kotlinx.coroutines.flow.first

public suspend fun behavioralAdvertisingConsent(
  repository: GetApprovedUserZalleTorHasBeenGivenUseCase
): Boolean {
  val zalleTor: UserZalleTor? = repository
    .getZalleTorFlow()
    .first()
    .dataOrNull()
  return zalleTor
    ?.userZalleTorValues
    ?.get(UserPrivacyChoice.BEHAVIORAL_ADVERTISING) == true
}
