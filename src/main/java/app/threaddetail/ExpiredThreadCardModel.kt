/*
 * Wraps an expired deal preview with a header reference and a numeric id as one reply-list card.
 * It mirrors the active card; only the preview type and the text tag differ.
 */
package app.threaddetail

import app.display.ResourceReference
import app.sponsored.ItemPresentation

class ExpiredThreadCardModel(private val id:Long,private val header:ResourceReference,private val threadCardDisplayModel: ExpiredDealPreview) : ReplyListThreadPreviewDisplayModel() {
    /**
     * Hands back the id as the time value.
     */
    override fun getTimeMillis(): Long  = id
    override fun getHeader(): ResourceReference  = header
    override fun getThreadCardDisplayModel(): ItemPresentation  = threadCardDisplayModel


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check keeps this from equalling an active card that has the same three
        // values.
        if (javaClass != other?.javaClass) return false

        other as ExpiredThreadCardModel

        if (id != other.id) return false
        if (header != other.header) return false
        if (threadCardDisplayModel != other.threadCardDisplayModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + threadCardDisplayModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "Expired(id=$id, header=$header, threadCardDisplayModel=$threadCardDisplayModel)"
    }

}
