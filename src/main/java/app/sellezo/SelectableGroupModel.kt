/*
 * Describes one selectable group row: its image, name, optional thread count, group id, whether it
 * is selected, and the SelectableGroupDataHolder attached to it. Equality and hashing cover every
 * property, and accepts relies on that equality, so two models match only when all seven fields
 * match. The companion builds selected copies and holds a fixed DEFAULT entry.
 */
package app.sellezo

import app.display.CropSquircle
import app.display.ImageResource
import app.display.ResourceId
import app.display.ResourceReference
import app.model.ImageModel
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

class SelectableGroupModel(
    val id: Long,
    val image: ImageModel,
    val name: ResourceReference,
    val threadCount: ResourceReference?,
    val groupId: Long,
    val selected: Boolean,
    val dataHolder: SelectableGroupDataHolder
) : FooterTimed {
    /**
     * Returns the id as the time value, so anything reading getTimeMillis gets the id.
     */
    override fun getTimeMillis(): Long = id

    /**
     * Matches only a model with identical content, as decided by equals below.
     */
    override fun accepts(other: Any?): Boolean = this == other

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectableGroupModel) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (image != other.image) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (threadCount != other.threadCount) {
            return false
        }
        if (groupId != other.groupId) {
            return false
        }
        if (selected != other.selected) {
            return false
        }
        return if (dataHolder != other.dataHolder) {
            false;
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + name.hashCode()
        // A null threadCount adds 0 to the running hash, which keeps the hash consistent with the
        // nullable comparison in equals.
        result = 31 * result + (threadCount?.hashCode() ?: 0)
        result = 31 * result + groupId.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + dataHolder.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectableGroupDisplayModel(" +
                "id=" + id +
                ", image=" + image +
                ", name=" + name +
                ", threadCount=" + threadCount +
                ", groupId=" + groupId +
                ", selected=" + selected +
                ", dataHolder=" + dataHolder +
                ")"
    }

    companion object {
        /**
         * Copies every field but forces selected to true; nothing here builds a copy with it
         * cleared.
         */
        fun withSelected(model: SelectableGroupModel): SelectableGroupModel = SelectableGroupModel(
            model.id,
            model.image,
            model.name,
            model.threadCount,
            model.groupId,
            true,
            model.dataHolder
        )
        /**
         * Fixed entry with id and groupId both -2, not selected and without a thread count. Its
         * data holder has a null groupId but uses the same group_discussions_groups string as the
         * row's name.
         */
        val DEFAULT = SelectableGroupModel(
            -2L, ImageResource(
                R.drawable.ic_all_discussion_group,
                CropSquircle(R.dimen.image_corner_radius_6dp)
            ), ResourceId(R.string.group_discussions_groups),
            null, -2L, false, SelectableGroupDataHolder(
                null,
                ResourceId(R.string.group_discussions_groups)
            )
        )
    }
}
