/*
 * Expired-thread preview row, matched by the base rule: same class, id, header and card content.
 */
package app.threaddetail

import app.display.ResourceReference

data class ExpiredThreadPreviewModel(
    override val id: Long,
    override val header: ResourceReference,
    override val threadCardDisplayModel: ExpiredThreadState
) : ReplyListThreadPreviewDisplayModel() {
    /**
     * Labels the output with a short Expired prefix.
     */
    override fun toString(): String =
        "Expired(id=$id, header=$header, threadCardDisplayModel=$threadCardDisplayModel)"
}
