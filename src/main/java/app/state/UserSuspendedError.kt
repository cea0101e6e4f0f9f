/*
 * GlobalError whose only state is an optional private message, used for equality, hashing and
 * printing.
 */
package app.state


class UserSuspendedError(
    private val message: String?
) : GlobalError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSuspendedError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Null maps to 0, so all instances without a message compare equal and share one hash.
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UserSuspendedError(message=$message)"
    }


}
