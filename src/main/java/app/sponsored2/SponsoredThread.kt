/*
 * Models a sponsored entry in a thread list by adding placement and display data to the shared
 * list-item fields.
 */
package app.sponsored2

import app.common.user.RegularThread
import app.feed.model.DestinationDisplayModel

/**
 * As a data class, its equality and copy cover all seven properties.
 */
data class SponsoredThread(
    override val thread: RegularThread,
    override val displayDateInMilliseconds: Long,
    override val threadUtm: String?,
    override val trackingPixelUrl: String?,
    val position: Int,
    val title: String,
    val informationButtonDestination: DestinationDisplayModel
) : ThreadListItem()
