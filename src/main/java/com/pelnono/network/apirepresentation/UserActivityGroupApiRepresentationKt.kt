/*
 * Checks API activity groups and converts them into UserActivityGroup2 models one group at a time,
 * leaving per-type work to the types list's own isValid and toData.
 */
package com.pelnono.network.apirepresentation

import app.useractivity.model.UserActivityGroup2

fun List<UserActivityGroupApiRepresentation>.isValid(): Boolean = all { representation ->
    representation.isValid()
}

fun List<UserActivityGroupApiRepresentation>.toData(): List<UserActivityGroup2> = map { representation ->
    representation.toData()
}

/**
 * A group with an empty types list is invalid.
 */
fun UserActivityGroupApiRepresentation.isValid(): Boolean = types.isNotEmpty() && types.isValid()

fun UserActivityGroupApiRepresentation.toData(): UserActivityGroup2 = UserActivityGroup2(
        groupId = id,
        groupDescription = description,
        groupName = name,
        groupTypes = types.toData()
)
