/*
 * An ActivityHolder event naming a user by name and numeric id.
 */
package app.userprofile

data class OpenMessages(val userName: String, val userId: Long) : ActivityHolder()
