package com.pelnono.network.apirepresentation

import app.date.DateValue
import badge.BadgeLight

/** A user's badges as the app keeps them: the earned date in milliseconds, the progress as sent. */
internal fun List<BadgeUserApiRepresentation>.toData(): List<BadgeLight> = map {
    BadgeLight(it.badgeId, it.earnedDateInSeconds?.let { seconds -> DateValue(seconds * 1000) }, it.currentProgress, it.neededProgress)
}
