package app.dispatch

import app.code.ThreadType
import app.model.ThreadListWhereabouts
import exploration.ExplorationType
import grouplist.GroupListType

/**
 * Room type converters of the app database: the columns hold the API form ([ThreadListWhereabouts.value])
 * of the enums.
 */
object Converters {

    /** Null for a NULL column; an unknown stored value is also read as null, so the row fails its non-null check. */
    @JvmStatic
    fun toWhereabouts(value: String?): ThreadListWhereabouts? =
        value?.let { stored -> ThreadListWhereabouts.entries.firstOrNull { it.value == stored } }

    @JvmStatic
    fun whereaboutsToString(whereabouts: ThreadListWhereabouts?): String? = whereabouts?.value

    /**
     * The id under which one group list is kept in group_lists: "groupList_<list>", then "_<thread type>" when the
     * list is one thread type's (GroupsSync, GroupSelectionFragment's postable groups).
     */
    @JvmStatic
    fun groupListKey(listType: GroupListType, threadType: ThreadType?): String =
        "groupList_" + listType.value + (threadType?.let { "_" + it.value } ?: "")

    /** As [groupListKey], for a list of one section ("_deals" / "_discussions"), or of all sections when null. */
    @JvmStatic
    fun groupListKeyForSection(listType: GroupListType, section: ExplorationType?): String =
        "groupList_" + listType.value + (section?.let { "_" + it.value } ?: "")
}
