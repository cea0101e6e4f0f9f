/*
 * Maps display information to its app model: the three lines pass through unchanged, while thread
 * and badge are converted only when present and stay null otherwise.
 */
package com.pelnono.network.apirepresentation

import formatting.NumberFormatter
import app.paging2.Marker
import app.useractivity.model.UserActivityDisplayInformation
import app.usecase.UserFlagsProvider

fun UserActivityDisplayInformationApiRepresentation.toData(
    timeProvider: Marker,
    numberFormatter: NumberFormatter,
    userFlagsProvider: UserFlagsProvider,
): UserActivityDisplayInformation {
    return UserActivityDisplayInformation(
        line1 = this.line1,
        line2 = this.line2,
        line3 = this.line3,
        threadAndTrackingPixel = this.thread?.let {
            // Only the thread conversion takes the time provider, number formatter and flags
            // provider.
            it.toDataPepperThreadRegularAndTrackingPixel(
                timeProvider,
                numberFormatter,
                userFlagsProvider
            )
        },
        badge = this.badge?.let {
            it.toData()
        }
    )
}
