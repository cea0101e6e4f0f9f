package app.sponsored

import kotlinx.coroutines.flow.Flow

/** Holds the repository MobileAdsCaller kind 1 loads from once its feature check comes back true. */
class RepositoryHolder(@JvmField val repository: Repository) {
    /** Loads the items, the flag passed through from the caller; the flow emits each loadable it produces. */
    fun interface Repository {
        fun load(flag: Boolean): Flow<Any?>
    }
}
