package app.api

/**
 * One request header of the legacy HTTP client (ApiHttpClient sets each on the connection);
 * toString gives the "name: value" line that error reports list.
 */
open class HttpHeader(val name: String, val value: String) {
    override fun toString(): String = "$name: $value"
}
