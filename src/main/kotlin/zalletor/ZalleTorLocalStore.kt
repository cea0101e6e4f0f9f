@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zalletor

import android.content.SharedPreferences
import androidx.room.withTransaction
import app.analytics.ConsentKey
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.preferences.entity.KeyValuePair
import app.privacy.model.UserPrivacyChoice
import app.state.DefaultError
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import user.data.ConsentRepository

/**
 * The user's privacy choices on this device, one user_privacy_choices row each (ConsentKey's
 * name, "true" or "false"), with the approved trackers version they were given for and when they
 * were given. [legacyPreferences] holds choices saved before the table existed:
 * [syncLocalWithRemoteStore] moves them into the table once.
 */
class ZalleTorLocalStore(
    private val consentRepository: ConsentRepository,
    private val legacyPreferences: SharedPreferences,
) {

    /** The stored rows, again each time the table changes. */
    fun fetch(): Flow<AbstractTask> =
        consentRepository.observeAll().map { rows -> Success(rows) }

    /** The stored value of one privacy choice: Success(choice to allowed), else a Failure. */
    suspend fun read(key: ConsentKey): AbstractTask {
        val choice = UserPrivacyChoice.entries.firstOrNull { it.name == key.name }
            ?: return Failure(DefaultError())
        return when (val value = readValue(key)) {
            null -> Failure(DefaultError())
            else -> Success(choice to value.toBoolean())
        }
    }

    suspend fun store(choice: UserPrivacyChoice, isAllowed: Boolean): AbstractTask =
        write(
            listOf(
                KeyValuePair(ConsentKey.valueOf(choice.name), isAllowed.toString()),
                KeyValuePair(ConsentKey.KEY_ACCEPTANCE_DATE, System.currentTimeMillis().toString()),
            )
        )

    suspend fun storedVersion(): AbstractTask = getApprovedTrackersVersion()

    suspend fun getApprovedTrackersVersion(): AbstractTask =
        readValue(ConsentKey.KEY_CURRENT_VERSION)?.toIntOrNull()?.let { Success(it) } ?: Failure(DefaultError())

    suspend fun storeVersion(version: Int): AbstractTask = setApprovedTrackersVersion(version)

    suspend fun setApprovedTrackersVersion(version: Int): AbstractTask =
        write(listOf(KeyValuePair(ConsentKey.KEY_CURRENT_VERSION, version.toString())))

    /** When the choices were last given (epoch millis); a Failure if they never were. */
    suspend fun getChoicesGivenTimestamp(): AbstractTask =
        readValue(ConsentKey.KEY_ACCEPTANCE_DATE)?.toLongOrNull()?.let { Success(it) } ?: Failure(DefaultError())

    suspend fun hasGivenUserZalleTor(): AbstractTask =
        try {
            Success(readValue(ConsentKey.KEY_ACCEPTANCE_DATE) != null)
        } catch (e: Exception) {
            Failure(DefaultError(e))
        }

    /** Drops every stored choice, so they are asked for again. */
    fun flush(): AbstractTask =
        try {
            val statement = consentRepository.deleteAdapter.acquire()
            consentRepository.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                consentRepository.database.setTransactionSuccessful()
            } finally {
                consentRepository.database.endTransaction()
                consentRepository.deleteAdapter.release(statement)
            }
            Success(Unit)
        } catch (e: Exception) {
            Failure(DefaultError(e))
        }

    /**
     * Choices given before the table existed are written to it, with their version and date, when
     * the table has no acceptance date yet; choices never given have nothing to move.
     */
    suspend fun syncLocalWithRemoteStore(): AbstractTask {
        val acceptanceDate = legacyPreferences.getLong(LEGACY_ACCEPTANCE_DATE, 0L)
        if (acceptanceDate == 0L || readValue(ConsentKey.KEY_ACCEPTANCE_DATE) != null) return Success(Unit)
        val pairs = UserPrivacyChoice.entries.map { choice ->
            val key = ConsentKey.valueOf(choice.name)
            KeyValuePair(key, legacyPreferences.getBoolean(key.key, false).toString())
        } + listOf(
            KeyValuePair(ConsentKey.KEY_CURRENT_VERSION, legacyPreferences.getInt(LEGACY_VERSION, 0).toString()),
            KeyValuePair(ConsentKey.KEY_ACCEPTANCE_DATE, acceptanceDate.toString()),
        )
        return write(pairs)
    }

    /**
     * Choices given too long ago are asked for again: they and their date are dropped, the
     * approved trackers version stays. One transaction, so a read meanwhile never finds the version gone.
     */
    suspend fun refreshApprovedTrackers(): AbstractTask = consentRepository.database.withTransaction {
        val version = readValue(ConsentKey.KEY_CURRENT_VERSION)?.toIntOrNull()
        val flushed = flush()
        if (flushed is Success && version != null) setApprovedTrackersVersion(version) else flushed
    }

    private suspend fun readValue(key: ConsentKey): String? =
        suspendCoroutineUninterceptedOrReturn { continuation: Continuation<String?> ->
            consentRepository.getChoice(key, continuation as ContinuationImpl)
        }

    private suspend fun write(pairs: List<KeyValuePair>): AbstractTask =
        try {
            consentRepository.insertChoices(pairs)
            Success(Unit)
        } catch (e: Exception) {
            Failure(DefaultError(e))
        }

    companion object {
        private const val LEGACY_ACCEPTANCE_DATE = "user_consent_acceptance_date"
        private const val LEGACY_VERSION = "approved_trackers_version"
    }
}
