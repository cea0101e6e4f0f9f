/*
 * Service error variant carrying just a message, compared and printed by value.
 */
package app.state

data class GroupNotFound(override val message: String) : ServiceError()
