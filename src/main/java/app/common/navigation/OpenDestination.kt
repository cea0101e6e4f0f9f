package app.common.navigation

import com.pelnono.presentation.model.Destination

/**
 * Command to open a [Destination].
 */
data class OpenDestination(
    val destination: Destination,
    val destinationSource: String,
    val screenName: String,
    val threadId: Long?
) : Command()
