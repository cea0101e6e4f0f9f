package app.state


/**
 * Equality and hash use only the message, which is never null here.
 */
class UnexpectedAuthenticatedUserError(
    private val message: String
) : GlobalError {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnexpectedAuthenticatedUserError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "UnexpectedAuthenticatedUserError(message=$message)"
    }


}
