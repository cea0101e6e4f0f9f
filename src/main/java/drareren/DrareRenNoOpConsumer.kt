/*
 * Accepts a DataHolder and does nothing with it; the four shared instances differ only in their
 * stored index, which invoke never reads.
 */
package drareren

import threadpreview.DataHolder

class DrareRenNoOpConsumer(private val index: Int) : (DataHolder) -> Unit {

    override fun invoke(dataHolder: DataHolder) {
    }

    companion object {
        @JvmField
        val INSTANCE = DrareRenNoOpConsumer(0)

        @JvmField
        val COMMENT_OPTIONS = DrareRenNoOpConsumer(1)

        @JvmField
        val LINK_PAYLOAD = DrareRenNoOpConsumer(2)

        @JvmField
        val MORE_PROFILES = DrareRenNoOpConsumer(3)
    }
}
