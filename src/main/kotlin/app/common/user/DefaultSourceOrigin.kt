package app.common.user

/** The default origin of a list's source: one shared instance, which EmptyListProvider hands out. */
class DefaultSourceOrigin private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultSourceOrigin()
    }
}
