/*
 * Holds a single Destination, carried by EventDisplayModel as its dataHolder.
 */
package app.fragment.tabs

import com.pelnono.presentation.model.Destination

data class DataHolder(
    val destination: Destination
)
