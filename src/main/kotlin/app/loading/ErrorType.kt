package app.loading

/**
 * The kind of HTTP error status an API call ended with; the error mappers branch on it.
 */
enum class ErrorType {
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    SERVICE_UNAVAILABLE,
    OTHER;

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ErrorType = when (code) {
            400 -> BAD_REQUEST
            401 -> UNAUTHORIZED
            403 -> FORBIDDEN
            404 -> NOT_FOUND
            503 -> SERVICE_UNAVAILABLE
            else -> OTHER
        }
    }
}
