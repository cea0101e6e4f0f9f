/*
 * Loaded case of the profile UI state, which pairs the loyalty program details with a
 * UserIdWrapper and prints as Loaded(...).
 */
package app.userprofile

import app.loyalty.model.LoyaltyProgramDetailDisplayModel

data class LoadedState(
    val content: LoyaltyProgramDetailDisplayModel,
    val dataHolder: UserIdWrapper,
) : ProfileUiStateFactory() {
    override fun toString(): String = "Loaded(content=$content, dataHolder=$dataHolder)"
}
