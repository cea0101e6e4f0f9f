/*
 * Holds an optional group id, a display name resource and an exploration section.
 */
package app.sellezo

import app.display.ResourceReference
import exploration.ExplorationType

data class DataHolder(

    val groupId: Long?,
    val name: ResourceReference,
    val section: ExplorationType
)
