package app.inject

/** Supplies an instance on each get() (ProviderFactory picks what by its index). */
interface Provider2 {
    fun get(): Any?
}
