/*
 * A label paired with an optional InformationButtonDestination, which may be null.
 */
package app.teldelor.model

import app.threads.list.InformationButtonDestination

data class ClickableUIElement(
    val label: String,
    val destination: InformationButtonDestination?
)
