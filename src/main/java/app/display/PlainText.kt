/*
 * A ResourceReference that carries literal text and uses that text directly for equality, hashing
 * and toString.
 */
package app.display

class PlainText(val text: String) : ResourceReference {
    override fun equals(other: Any?) = other is PlainText && text == other.text

    override fun hashCode() = text.hashCode()

    override fun toString() = text
}
