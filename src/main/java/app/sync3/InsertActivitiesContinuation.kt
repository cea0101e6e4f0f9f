/*
 * Suspends while passing the list, with the flag true, to the repository's local store
 * insertActivities, and returns that call's result.
 */
package app.sync3

class InsertActivitiesContinuation(val repository: UserActivityRepository) : suspend (List<*>) -> Any? {
    override suspend fun invoke(list: List<*>): Any? {
        return repository.localStore.insertActivities(list, true)
    }

}
