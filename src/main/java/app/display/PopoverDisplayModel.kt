/*
 * Sealed base for popover models. Each subclass supplies icon, title, message and background
 * color, and may override dismissibility.
 */
package app.display

import app.model.ImageModel

sealed class PopoverDisplayModel {

    abstract val icon: ImageModel
    abstract val title: ResourceReference
    abstract val message: ResourceReference
    abstract val backgroundColor: ColorSpec
    /**
     * False unless a subclass overrides it, and never compared in equals or hashCode.
     */
    open val isDismissible: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the concrete class keeps a BasicPopover and a SuccessPopover with equal fields
        // unequal.
        if (javaClass != other?.javaClass) return false

        other as PopoverDisplayModel

        if (backgroundColor != other.backgroundColor) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal popovers hash equally.
        var result = backgroundColor.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }
}
