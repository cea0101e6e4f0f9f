/*
 * Loading state of ThreadDetailData; getComments returns the items passed in.
 */
package app.threaddetail

data class LoadingThreadDetail(
    val items: List<Any>,
) : ThreadDetailData() {

    override fun getComments(): List<Any> = items

    override fun toString(): String = "Loading(threadDetail=$items)"
}
