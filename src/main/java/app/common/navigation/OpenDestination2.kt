package app.common.navigation

import com.pelnono.presentation.model.Destination

/**
 * A Command to open a Destination, with an optional source and thread id.
 */
data class OpenDestination2(
    val destination: Destination,
    val destinationSource: String?,
    val screenName: String,
    val threadId: Long?) : Command()
