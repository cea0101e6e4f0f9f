/*
 * Fetches the consent acceptance date from the scope's repository as a Long.
 */
package app.account.session

import app.analytics.ConsentKey

internal suspend fun ConsentScope.fetchConsentDate(): Long = fetchLongResult(repository, ConsentKey.KEY_ACCEPTANCE_DATE)
