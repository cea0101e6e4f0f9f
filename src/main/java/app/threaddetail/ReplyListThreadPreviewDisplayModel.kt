package app.threaddetail

import app.display.ResourceReference
import app.sponsored.ItemPresentation
import emptystate.FooterTimed

abstract class ReplyListThreadPreviewDisplayModel : FooterTimed {
    abstract val id: Long
    abstract val header: ResourceReference?
    abstract val threadCardDisplayModel: ItemPresentation

    /**
     * Requires the same concrete class, id and header; the nested card is compared with its own
     * matches rather than equals.
     */
    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    final override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ReplyListThreadPreviewDisplayModel

        if (this.id != other.id) return false
        if (this.header != other.header) return false
        if (!this.threadCardDisplayModel.hasSameContent(other.threadCardDisplayModel)) return false

        return true
    }
}
