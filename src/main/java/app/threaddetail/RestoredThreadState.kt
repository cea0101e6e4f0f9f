/*
 * Thread detail data whose comments are exactly the given threadDetail list.
 */
package app.threaddetail

data class RestoredThreadState(val threadDetail: List<Any>) : ThreadDetailData() {
    override fun getComments(): List<Any> = threadDetail
}
