/*
 * Keeps a request registered on its requester's stack; attachRequester removes this request before
 * adding it back, and detachRequester only removes it.
 */
package app.relocation

internal class BringIntoViewRequest(
    var requester: BringIntoViewRequesterImpl?,
) : BringIntoViewRequestBase() {
    override fun attachRequester() {
        val requester = this.requester
        if (requester is BringIntoViewRequesterImpl) {
            requester.requests.remove(this)
        }
        requester?.requests?.add(this)
        this.requester = requester
    }

    override fun detachRequester() {
        val requester = requester
        requester?.run {
            (this as? BringIntoViewRequesterImpl)?.requests?.remove(this@BringIntoViewRequest)
        }
    }
}
