/*
 * Copies consent choices from local preferences into the consent repository, but only when a local
 * acceptance date exists and the repository reports none stored. It reads the date from
 * preferences first and checks the repository on the IO dispatcher. It then builds one key-value
 * pair per consent category, plus the tracker version and the date, and saves them in a single
 * call.
 */
package app.account.session

import app.analytics.ConsentKey
import app.account.consent.KeyValuePair
import kotlinx.coroutines.Dispatchers

internal suspend fun ConsentScope.syncConsent() {
    val acceptanceDate = preferences.value.getLong(
        "user_consent_acceptance_date",
        0L
    )

    // A zero date means no consent was recorded locally, so there is nothing to sync and the
    // repository is not queried.
    if (acceptanceDate == 0L) return
    val existingDate = runOnDispatcher(this, Dispatchers.IO) {
        fetchLongResult(repository, ConsentKey.KEY_ACCEPTANCE_DATE) != 0L
    }

    if (!existingDate.orFalse()) {
        // Booleans and the tracker version are stored as strings, e.g. "true" or "3"; a preference
        // missing from storage defaults to false or 0 before conversion.
        val pairs = listOf(
            KeyValuePair(
                ConsentKey.ESSENTIALS,
                preferences.value.getBoolean(ConsentScope.ESSENTIALS_KEY, false).toString()
            ),
            KeyValuePair(
                ConsentKey.AUDIENCE_MEASUREMENT,
                preferences.value.getBoolean(ConsentScope.AUDIENCE_MEASUREMENT_KEY, false).toString()
            ),
            KeyValuePair(
                ConsentKey.FUNCTIONAL,
                preferences.value.getBoolean(ConsentScope.FUNCTIONAL_KEY, false).toString()
            ),
            KeyValuePair(
                ConsentKey.ERROR_REPORTS,
                preferences.value.getBoolean(ConsentScope.ERROR_REPORTS_KEY, false).toString()
            ),
            KeyValuePair(
                ConsentKey.BEHAVIORAL_ADVERTISING,
                preferences.value.getBoolean(ConsentScope.BEHAVIORAL_ADVERTISING_KEY, false).toString()
            ),
            KeyValuePair(
                ConsentKey.KEY_CURRENT_VERSION,
                preferences.value.getInt("approved_trackers_version", 0).toString()
            ),
            KeyValuePair(
                ConsentKey.KEY_ACCEPTANCE_DATE,
                acceptanceDate.toString()
            )
        )

        // The date pair is written in the same batch as the choices, so on a later run the
        // repository check above finds it and skips a second save.
        repository.saveConsent(pairs)
    }
}
