/*
 * Wraps a string so that equality, hashing and `toString` all depend only on the wrapped value.
 */
package app.model

class TextValue(val value: String) {

    override fun equals(other: Any?): Boolean {
        return if (other is TextValue) {
            this.value == other.value
        } else false
    }

    override fun toString(): String {
        return value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

}
