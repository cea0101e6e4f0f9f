package app.paging2

/**
 * Where loading a piece of data stands.
 */
enum class LoadStatus {
    /** Nothing asked for yet. */
    INITIAL,

    /** The first load is running. */
    LOADING,

    /** A load runs again over data already shown. */
    REFRESHING,

    /** Loading is over, with a success or a failure. */
    LOADED,
}
