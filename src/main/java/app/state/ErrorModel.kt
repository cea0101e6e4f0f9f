/*
 * GlobalError carrying a list of ValidationInfo; two instances are equal only when their lists
 * hold equal entries in the same order.
 */
package app.state


class ErrorModel(
    val validation: List<ValidationInfo>
) : GlobalError {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorModel) return false

        if (validation != other.validation) return false

        return true
    }

    override fun hashCode(): Int {
        return validation.hashCode()
    }

    override fun toString(): String {
        return "ValidationError(validation=$validation)"
    }


}
