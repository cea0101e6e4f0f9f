/*
 * Display model for a thread-description placeholder row, carrying an icon, text, text colour and
 * an error-visibility flag. As a FooterTimed item, its id also serves as its time value, and
 * accepts compares it field by field against another item.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.ImageResource
import app.display.ResourceReference
import emptystate.FooterTimed

data class ThreadDescriptionPlaceholderDisplayModel(
    val id: Long,
    val dataHolder: ThreadIdWithType,
    val placeholderIcon: ImageResource,
    val placeholderText: ResourceReference,
    val placeholderTextColor: ColorSpec,
    val shouldErrorBeVisible: Boolean,
) : FooterTimed {

    /**
     * No separate timestamp is stored, so the id is reported as the time in milliseconds.
     */
    override fun getTimeMillis(): Long {
        return id
    }

    /**
     * dataHolder is left out of this check, so two models that differ only there are accepted as
     * matching, even though the data-class equals would treat them as different.
     */
    override fun accepts(other: Any?): Boolean {
        return when {
            this === other -> true
            // Null, or an object of any other class, returns false before any field is compared.
            other == null || this::class.java != other::class.java -> false
            else -> {
                return other is ThreadDescriptionPlaceholderDisplayModel
                        && id == other.id
                        && placeholderIcon == other.placeholderIcon
                        && placeholderText == other.placeholderText
                        && placeholderTextColor == other.placeholderTextColor
                        && shouldErrorBeVisible == other.shouldErrorBeVisible
            }
        }
    }
}
