/*
 * Holds a button's text and click action as a value: equality and hash both use the text and the
 * action, so two buttons built from equal parts compare equal.
 */
package app.display

class ActionButton(
    resource: ResourceId,
    val onClick: ClickAction
) {
    /**
     * The ResourceId passed in is stored as a ResourceReference, so equality compares it through
     * that reference's own equals.
     */
    val text: ResourceReference = resource

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButton) return false

        if (text != other.text) return false
        if (onClick != other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + onClick.hashCode()

        return result
    }

    override fun toString(): String = "Button(text=$text, onClick=$onClick)"
}
