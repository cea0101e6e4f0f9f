package tracking

/** The action an analytics context names (its "action" key): written as its name. */
@JvmInline
value class AnalyticsAction(val name: String) {
    override fun toString(): String = name
}
