package app.dispatch

import app.model.ThreadListWhereabouts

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
}
