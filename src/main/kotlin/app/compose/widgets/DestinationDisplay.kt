package app.compose.widgets

import app.feed.model.DestinationDisplayModel
import app.threads.list.InformationButtonDestination

/**
 * A stored destination as the screens hold it: its id, kind and what it opens. The stored destination
 * carries no title, description, tags or tracking name, so those stay null.
 */
fun InformationButtonDestination.toDisplayItem(): DestinationDisplayModel =
    DestinationDisplayModel(id = id, type = type, metadata = metadata, title = null, description = null, tags = null, trackingName = null)
