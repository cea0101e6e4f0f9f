/*
 * Wraps a single RepositoryBundle as the public cleanupLocalDataStore, with no behavior.
 */
package app.cleanup

import app.database.RepositoryBundle

class CleanupHolder(
    val cleanupLocalDataStore: RepositoryBundle
)
