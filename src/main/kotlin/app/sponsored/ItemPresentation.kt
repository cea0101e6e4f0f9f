package app.sponsored

/**
 * A row of a list: [viewType] picks the delegate that binds it, [id] and [hasSameContent] let the
 * list tell a moved row from a changed one.
 */
abstract class ItemPresentation(val viewType: Int = 0) {

    /** Identifies the row among the rows of its list across updates. */
    abstract val id: Long

    /** True when [other] shows the same content, so the bound view needs no update. */
    open fun hasSameContent(other: Any?): Boolean = this == other
}
