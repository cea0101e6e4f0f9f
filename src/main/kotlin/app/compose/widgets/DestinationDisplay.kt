package app.compose.widgets

import app.feed.model.Destination2
import app.threads.list.InformationButtonDestination

/**
 * A stored destination as the screens hold it: its id, kind and what it opens. The stored destination
 * carries no title, description, tags or tracking name, so those stay null.
 */
fun InformationButtonDestination.toDisplayItem(): Destination2 =
    Destination2(id = id, type = type, metadata = metadata, title = null, description = null, tags = null, trackingName = null)
