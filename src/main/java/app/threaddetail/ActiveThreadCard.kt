/*
 * Pairs a reply-list thread card's id and header text with its ActiveThreadState.
 */
package app.threaddetail

import app.display.ResourceReference

data class ActiveThreadCard(
    override val id: Long,
    override val header: ResourceReference,
    override val threadCardDisplayModel: ActiveThreadState
) : ReplyListThreadPreviewDisplayModel() {

    override fun toString() = "Active(id=$id, header=$header, threadCardDisplayModel=$threadCardDisplayModel)"
}
