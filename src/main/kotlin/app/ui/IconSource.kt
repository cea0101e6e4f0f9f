package app.ui

/** An image shown as an item's icon, such as a disclaimer's (each [app.model.ImageModel] is one). */
interface IconSource
