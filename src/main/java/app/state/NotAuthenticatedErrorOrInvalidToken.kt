/*
 * GlobalError holding an optional private message, used for equals, hashCode and toString.
 */
package app.state


class NotAuthenticatedErrorOrInvalidToken(
    private val message: String?
) : GlobalError {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotAuthenticatedErrorOrInvalidToken) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, so all instances without a message share a hash and are
        // equal.
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NotAuthenticatedErrorOrInvalidToken(message=$message)"
    }


}
