/*
 * Holds one thread header entry's id, rich content, line limit and data holder, and returns them
 * through the ThreadHeaderModel overrides. Equality and hashing cover all four fields, so two
 * items built from equal values compare equal and hash alike.
 */
package app.threaddetail

import app.model.RichContent

internal class DiscussionOrFeedbackItem(
    val id: Long,
    private val content: RichContent,
    private val contentMaxLines: Int,
    private val dataHolder: ThreadDescriptionDataHolder
) : ThreadHeaderModel() {
    /**
     * The id is also returned as the time value, unchanged.
     */
    override fun getTimeMillis(): Long = id

    override fun getContent(): RichContent {
        return content
    }

    override fun getContentMaxLines(): Int {
        return contentMaxLines
    }

    override fun getDataHolder(): ThreadDescriptionDataHolder {
        return dataHolder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscussionOrFeedbackItem) return false

        return id == other.id &&
            content == other.content &&
            contentMaxLines == other.contentMaxLines &&
            dataHolder == other.dataHolder
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each field folds in with the usual multiply-by-31 step, so swapping two field values
        // changes the hash.
        result = 31 * result + content.hashCode()
        result = 31 * result + contentMaxLines
        result = 31 * result + dataHolder.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscussionOrFeedback(id=$id, content=$content, contentMaxLines=$contentMaxLines, dataHolder=$dataHolder)"
    }
}
