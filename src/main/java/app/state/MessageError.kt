/*
 * GlobalError holding one non-null message; hashCode reuses the message's hash to stay consistent
 * with equals, and toString prints the message.
 */
package app.state


/**
 * Equality depends only on the message text.
 */
class MessageError(
    val message: String
) : GlobalError {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "MessageError(message=$message)"
    }


}
