package app.expiration

/**
 * A thread reported as expired or as not expired (threaddetail's reportThreadCoroutine, the Right
 * side of ThreadRepositoryImpl.reportThread's reason); [value] is the report `type` the API takes.
 */
enum class ExpirationStatus(val value: String) {
    EXPIRED("expired"),
    UNEXPIRED("unexpired"),
}
