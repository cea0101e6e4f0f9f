package group.list

/** A one-shot command of the group list screen: select a group, explore one, or a global command. */
sealed class GroupItem
