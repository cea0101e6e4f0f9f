package app.search2

/** Nothing typed yet: suggestions for an empty query (recent searches). */
object EmptyCriteria : SearchCriteria() {
    override fun toString(): String = "Empty"
}

/** A query of one character or less: handled as an empty query. */
object BlankCriteria : SearchCriteria() {
    override fun toString(): String = "Blank"
}
