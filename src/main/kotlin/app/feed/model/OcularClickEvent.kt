package app.feed.model

/** The analytics event a tap sends, under the name these feed models import. */
typealias OcularClickEvent = app.display.OcularOnClickEvent
