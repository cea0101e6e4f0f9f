package app.threaddetail

/**
 * Wraps thread detail data; equality comes from the data class over threadDetail.
 */
data class RestoredState(override val threadDetail: T3Data) : ThreadDetailData()
