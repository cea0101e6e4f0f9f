/*
 * Holds a session id; equality and hashing depend only on it.
 */
package session.state

data class SessionDetails(val sessionId: String)
