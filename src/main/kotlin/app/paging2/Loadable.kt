package app.paging2

/**
 * The latest result of loading something together with how far its loading has got.
 */
data class Loadable(@JvmField val data: AbstractTask, @JvmField val state: LoadStatus)
