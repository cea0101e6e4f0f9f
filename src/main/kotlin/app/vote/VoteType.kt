package app.vote

/**
 * A vote on a thread's temperature: hot raises it, cold lowers it. [value] is the temperature the
 * vote request sends.
 */
enum class VoteType(val value: String) {
    HOT("hot"),
    COLD("cold"),
}
