package app.consent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncChoicesCoroutine(dependencies: ZalleTorDependencies, choices: Map<*, *>) {
    // Runs the save on the IO dispatcher so callers on the main thread never block on storage.
    withContext(Dispatchers.IO) { gdprChoicesSaveJob(dependencies, choices) }
}
