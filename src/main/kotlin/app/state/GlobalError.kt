package app.state

/**
 * An error the app shows or acts on, whatever layer it came from (network, database, a rule).
 */
interface GlobalError {
    /** Whether the thread asked for is gone on the server, so its local copy goes too (deleted or not found). */
    fun shouldDeleteLocalData(): Boolean = this is ThreadDeletedError || this is ThreadNotFound
}
