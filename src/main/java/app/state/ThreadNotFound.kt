/*
 * ServiceError carrying a non-null message that overrides the base property, is returned by
 * errorMessage and alone decides equality and hash.
 */
package app.state

class ThreadNotFound(
    override val message: String
) : ServiceError() {

    override fun errorMessage() = message

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadNotFound) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ThreadNotFound(message=$message)"
    }


}
