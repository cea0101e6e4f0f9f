/*
 * Turns each upstream result into the consent value that callers see. Success payloads become a
 * UserZalleTor built from the choices map, and Failure results are passed on unchanged. When
 * consent has expired, it also starts a background refresh of the approved trackers.
 */
package app.privacy

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.privacy.model.UserPrivacyChoice
import zalletor.ZalleTorFirstConfig

class EssentialsFilterCollector(
    private val downstream: FlowCollector<Any?>,
    private val versionManager: ApprovedTrackersVersionManager,
) : FlowCollector<AbstractTask> {
    override suspend fun emit(value: AbstractTask) {
        val transformed = when (value) {
            is Success -> {
                val choices = (value.value as ZalleTorFirstConfig).choices.toMap()

                // The refresh is launched in externalScope and is not awaited, so the current
                // emission is still computed from the already-loaded choices.
                if (!versionManager.isConsentStillValid()) {
                    versionManager.externalScope.launch {
                        versionManager.userZalleTorRepository.localStore.refreshApprovedTrackers()
                    }
                }

                // The timestamp is read a second time here. Essentials count as enabled only when
                // consent is still valid and the ESSENTIALS entry is exactly true; a missing entry
                // gives false.
                val essentialsEnabled =
                    versionManager.isConsentStillValid() &&
                        choices[UserPrivacyChoice.ESSENTIALS] == true

                Success(UserZalleTor(hasUserGivenTheirConsent = essentialsEnabled, userZalleTorValues = choices))
            }
            is Failure -> value
        }

        downstream.emit(transformed)
    }
}
