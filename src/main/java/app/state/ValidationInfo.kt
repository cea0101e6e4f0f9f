/*
 * Pairs a parameter name with its validation message; equality needs both to match, so ("email",
 * "required") differs from ("name", "required").
 */
package app.state

class ValidationInfo(
    val parameterName: String,
    val message: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationInfo) return false

        if (parameterName != other.parameterName) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes with multiplier 31 to stay consistent with equals.
        var result = parameterName.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ValidationInfo(parameterName=$parameterName, message=$message)"
    }

}
