package app.ui.support

/** The insets and fragment-result listeners in use; edits to the set are made under [lock]. */
object InsetsRegistry {
    @JvmField
    val lock = Any()

    @JvmStatic
    var listeners: Set<(Any?, Any?) -> Any?> = emptySet()
}
