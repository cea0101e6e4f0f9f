/*
 * Location action carrying LocationIds; equality compares the list element by element, in order.
 */
package actions2

import app.threads.list.LocationId

internal data class OpenLocationSelection(
    val locationIds: List<LocationId>
) : LocationAction()
