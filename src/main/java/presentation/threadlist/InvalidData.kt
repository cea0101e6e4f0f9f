/*
 * Request reporting invalid list data, carrying an error message resource.
 */
package presentation.threadlist

import app.display.ResourceReference

data class InvalidData(
    val errorMessage: ResourceReference,
) : ThreadListRequest()
