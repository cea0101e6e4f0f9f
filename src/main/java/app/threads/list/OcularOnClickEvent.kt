package app.threads.list

import app.compose.widgets.sha1Hex

/**
 * The OCULAR data to be published when OCULAR-enabled objects are selected.
 *
 * @param eventName The type of event to publish.
 * @param eventData The data included with the event.
 */
data class OcularOnClickEvent(val eventName: String, val eventData: String) {
    // Derived once from the event name and data; not part of equality.
    val normalizedKey: String = sha1Hex(eventName + eventData)
}
