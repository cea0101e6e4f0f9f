/*
 * Holds an optional group id and name; either may be null.
 */
package app.group3

data class GroupFilter(
    val groupId: Long?,
    val groupName: String?
)
