/*
 * Identifies a user activity item; passed to its click and long-click callbacks.
 */
package ui.useractivity

import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.model.SortValue

data class UserActivityDataHolder (val id: Long, val destination: Destination?, val typeId: Long, val sortValue: SortValue.Date) {
    /**
     * Prefixes the output with DataHolder, not the class name.
     */
    override fun toString(): String =
        "DataHolder(id=$id, destination=$destination, typeId=$typeId, sortValue=$sortValue)"
}
