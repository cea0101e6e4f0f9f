/*
 * Decides whether the user's stored privacy choices still count as consent, and brings the stored
 * approved-trackers version in line with the configured one. getZalleTorFlow runs the version
 * migration first, then wraps the repository's choices flow in an EssentialsFilterCollector. That
 * collector calls back into isConsentStillValid and reads externalScope and
 * userZalleTorRepository, which is why those two are public. Consent lapses once a year has passed
 * since the stored choices timestamp.
 */
package app.privacy

import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Marker
import app.paging2.Success
import app.threaddetail2.Logger
import app.time.toMillis
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import zalletor.ZalleTorUpdater
import zalletor.UserZalleTorRepository
import privacyconfig.PrivacyChoiceConfigurationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.getOrDefault

class ApprovedTrackersVersionManager(
    val userZalleTorRepository: UserZalleTorRepository,
    private val userPrivacyChoiceConfigurationProvider: PrivacyChoiceConfigurationProvider,
    private val timeProvider: Marker,
    val externalScope: CoroutineScope,
    private val migrationHelper: ZalleTorUpdater,
) : GetApprovedUserZalleTorHasBeenGivenUseCase {
    suspend fun isConsentStillValid(): Boolean {
        // A failed read is turned into null, so a missing or unreadable timestamp counts as no
        // consent.
        val acceptedAt = userZalleTorRepository.localStore.getChoicesGivenTimestamp().getOrDefault<Long?>(null)

        return acceptedAt?.let { timestamp ->
            val elapsed = timeProvider.toMillis() - timestamp
            elapsed < ONE_YEAR_MILLIS
        } ?: false
    }

    suspend fun migrateApprovedTrackersVersion(version: Int) {
        val hasGivenUserZalleTor = userZalleTorRepository.localStore.hasGivenUserZalleTor()
        // If the user has not given choices yet, nothing needs migrating, so the new version is
        // stored directly. A failed read or a true value falls through to the version comparison.
        if (hasGivenUserZalleTor is Success && !(hasGivenUserZalleTor.value as Boolean)) {
            userZalleTorRepository.localStore.setApprovedTrackersVersion(version)
            return
        }

        // Example: stored 3 and configured 4 calls updateLocalStore(3, 4), while equal versions do
        // nothing. A failed read is only logged, so no version is written.
        when (val currentVersion = userZalleTorRepository.localStore.getApprovedTrackersVersion()) {
            is Success -> {
                val storedVersion = (currentVersion.value as Number).toInt()
                if (storedVersion != version) {
                    migrationHelper.updateLocalStore(
                        previousVersion = storedVersion,
                        version = version,
                    )
                }
            }
            is Failure -> {
                Logger.error(
                    LogCategory.USER_PRIVACY,
                    "GetUserZalleTorHaveBeenGivenUseCase",
                    "Could not get approved trackers version",
                )
            }
        }
    }

    /**
     * The migration and loadChoices run when this method is called, not when the returned flow is
     * collected. Each collection feeds every upstream item through a new
     * EssentialsFilterCollector.
     */
    override suspend fun getZalleTorFlow(): Flow<Any?> {
        val currentVersion = userPrivacyChoiceConfigurationProvider.getApprovedTrackersVersion()
        migrateApprovedTrackersVersion(currentVersion)

        val choicesFlow = userZalleTorRepository.loadChoices()
        return flow { choicesFlow.collect(EssentialsFilterCollector(this, this@ApprovedTrackersVersionManager)) }
    }

    companion object {
        val ONE_YEAR_MILLIS = TimeUnit.DAYS.toMillis(365)
    }
}
