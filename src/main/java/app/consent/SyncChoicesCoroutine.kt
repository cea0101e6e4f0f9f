/*
 * Saves the given choices by running GdprChoicesSaveJob on the IO dispatcher, suspending the
 * caller until the job finishes.
 */
package app.consent

import app.privacy.model.UserPrivacyChoice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncChoicesCoroutine(dependencies: ZalleTorDependencies, choices: Map<*, *>) {
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO) { GdprChoicesSaveJob(choices as Map<UserPrivacyChoice, Boolean>, dependencies).run() }
}
