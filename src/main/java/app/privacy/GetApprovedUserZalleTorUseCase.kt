/*
 * Takes the first emission of the consent flow and maps the task's value to the set of privacy
 * choices whose value is true.
 */
package app.privacy

import app.paging2.AbstractTask
import app.privacy.model.UserPrivacyChoice
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import result.map

class GetApprovedUserZalleTorUseCase @Inject constructor(
    private val getApprovedUserZalleTor: GetApprovedUserZalleTorHasBeenGivenUseCase
) {

    suspend fun execute(params: Unit): AbstractTask =
        (getApprovedUserZalleTor.getZalleTorFlow().first() as AbstractTask).map { it: UserZalleTor ->
            if (it.hasUserGivenTheirConsent)
                // With overall consent, {A=true, B=false} yields {A}; without it the result is
                // empty even when values are true.
                it.userZalleTorValues
                    .filter { choiceAndValue -> choiceAndValue.value }
                    .keys
            else
                emptySet()
        }
}
