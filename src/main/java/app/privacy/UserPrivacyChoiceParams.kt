/*
 * Pairs one privacy choice with its allow flag for saveChoices.
 */
package app.privacy

import app.privacy.model.UserPrivacyChoice

data class UserPrivacyChoiceParams(
  val userPrivacyChoice: UserPrivacyChoice,
  val isAllowed: Boolean
)
