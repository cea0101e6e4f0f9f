package app.customicon.coroutines

/** A row of the icon list while it loads: the placeholder the screen draws for each. */
enum class ViewType { Item }
