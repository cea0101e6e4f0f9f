/*
 * Pairs a mutex with an optional subscriber that is reassignable and starts as null.
 */
package session.state

import firebase.installations.RecentActivityDataHolder
import kotlinx.coroutines.sync.Mutex

data class Dependency(
    val mutex: Mutex,
    var subscriber: RecentActivityDataHolder? = null
)
