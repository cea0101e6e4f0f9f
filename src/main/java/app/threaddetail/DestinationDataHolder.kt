/*
 * Wraps an optional Destination, with equals and hashCode based only on that destination and a
 * toString labelled DataHolder.
 */
package app.threaddetail

import com.pelnono.presentation.model.Destination

internal data class DestinationDataHolder(
            val destination: Destination?
) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DestinationDataHolder) return false

            if (destination != other.destination) return false

            return true
        }

        override fun hashCode(): Int {
            // A null destination hashes to 0, which matches equals treating two null destinations
            // as equal.
            return destination?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "DataHolder(destination=$destination)"
        }
    }
