/*
 * Declares what a user activity row shows and decides, through accepts, whether two models show
 * the same content.
 */
package ui.useractivity

import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ResourceReference
import emptystate.FooterTimed
import app.model.ImageModel

abstract class UserActivityDisplayModel : FooterTimed {

    abstract val nestedModel: FooterTimed
    abstract val icon: ImageModel?
    abstract val date: DateDisplayModel?
    abstract val color: ColorSpec
    abstract val firstLine: ResourceReference
    abstract val secondLine: ResourceReference?
    abstract val thirdLine: ResourceReference?
    abstract val dataHolder: UserActivityDataHolder
    abstract val isClickable: Boolean
    abstract val isLongClickable: Boolean

    /**
     * Final so every subclass compares alike: same runtime class, timeMillis, the nested model
     * through its own accepts, then each display field by equals, where two nulls count as equal;
     * dataHolder is not compared.
     */
    final override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never accepts an instance of another subclass, even with equal
        // fields.
        if (javaClass != other?.javaClass) return false
        other as UserActivityDisplayModel

        if (timeMillis != other.timeMillis) return false
        if (!nestedModel.accepts(other.nestedModel)) return false
        if (icon != other.icon) return false
        if (date != other.date) return false
        if (color != other.color) return false
        if (firstLine != other.firstLine) return false
        if (secondLine != other.secondLine) return false
        if (thirdLine != other.thirdLine) return false
        if (isClickable != other.isClickable) return false
        if (isLongClickable != other.isLongClickable) return false

        return true
    }
}
