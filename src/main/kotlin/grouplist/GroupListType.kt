package grouplist

/**
 * Which group list the API serves (GroupsSync's `list=` / postable request): [value] is the API form, also the
 * middle part of the list's id in group_lists (Converters.groupListKey / groupListKeyForSection).
 */
enum class GroupListType(val value: String) {
    DEFAULT("default"),
    POPULAR("popular"),
    POSTABLE("postable"),
}
