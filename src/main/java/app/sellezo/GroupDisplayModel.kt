/*
 * Describes one group row for display and can be used wherever a FooterTimed item is expected.
 * Acceptance is plain data-class equality over all six fields. The id also serves as the reported
 * time value. DEFAULT is a placeholder row built only from bundled resources.
 */
package app.sellezo

import app.display.ImageResource
import app.display.QuantityString
import app.display.ResourceId
import app.display.ResourceReference
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import exploration.ExplorationType
import app.model.ImageModel

internal data class GroupDisplayModel(

    val id: Long,
    val image: ImageModel,
    val name: ResourceReference,
    val threadCount: QuantityString?,
    val groupId: Long,
    val dataHolder: DataHolder
) : FooterTimed {

    override fun accepts(o: Any?): Boolean = this == o

    /**
     * Returns the id, not a clock time, so DEFAULT reports -2.
     */
    override fun getTimeMillis(): Long = id

    companion object {

        /**
         * Uses -2 for both ids, no thread count, and a data holder with a null group id in the
         * discussions section.
         */
        val DEFAULT = GroupDisplayModel(
            id = -2L,
            image = ImageResource(R.drawable.placeholder_group_squircle_40dp),
            name = ResourceId(R.string.group_discussions_groups),
            threadCount = null,
            groupId = -2L,
            dataHolder = DataHolder(null, ResourceId(R.string.group_discussions_groups), ExplorationType.DISCUSSIONS)
        )
    }
}
