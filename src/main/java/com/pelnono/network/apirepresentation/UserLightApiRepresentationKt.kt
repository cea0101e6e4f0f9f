/*
 * Adds conversions around UserLightApiRepresentation: a title-style check, a mapping to the
 * UserLight model with flags looked up by user id, and a copy of the shared fields out of
 * UserFullApiRepresentation. JvmName fixes the name of the Java class that holds these top-level
 * functions.
 */
@file:JvmName("UserLightApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.model.TitleStyle
import app.model2.UserLight
import app.usecase.UserFlagsProvider
import result.getOrDefault
import java.util.concurrent.TimeUnit

/**
 * Validity depends on titleStyle alone; no other field is checked.
 */
fun UserLightApiRepresentation.isValid(): Boolean {
    return TitleStyle.isKnownValue(titleStyle)
}

/**
 * Missing display flag defaults to true and followable to false; joined is converted from seconds
 * to milliseconds, e.g. 1700000000 becomes 1700000000000. Null flags for the id become 0.
 */
fun UserLightApiRepresentation.toData(userFlagsProvider: UserFlagsProvider): UserLight {
    // Arguments are positional, so they must follow UserLight's constructor order. Note that the
    // list URL comes before the detail URL, and both are strings, so swapping them would still
    // compile.
    return UserLight(
        id,
        username,
        title,
        TitleStyle.findByNameOrNull(titleStyle),
        shouldDisplayTitleInThreadList ?: true,
        followable ?: false,
        status,
        iconListUrl,
        iconDetailUrl,
        TimeUnit.SECONDS.toMillis(1) * joinedDateInSeconds,
        userTypeIconUrl,
        userTypeExpiredIconUrl,
        userFlagsProvider.getUserFlags(id).getOrDefault(0)
    )
}

/**
 * Each field is copied under the same name, with no conversion or default applied.
 */
fun UserFullApiRepresentation.toUserLightApiRepresentation(): UserLightApiRepresentation {
    return UserLightApiRepresentation(
        id = id,
        username = username,
        followable = followable,
        iconDetailUrl = iconDetailUrl,
        iconListUrl = iconListUrl,
        joinedDateInSeconds = joinedDateInSeconds,
        status = status,
        title = title,
        titleStyle = titleStyle,
        shouldDisplayTitleInThreadList = shouldDisplayTitleInThreadList,
        userTypeIconUrl = userTypeIconUrl,
        userTypeExpiredIconUrl = userTypeExpiredIconUrl,
    )
}
