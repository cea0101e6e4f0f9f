package app.jsonformat

import app.api.HttpHeader

/**
 * Builds the Pepper-JSON-Format request header, which tells the API how much of each object to
 * return: comma-joined key=value entries ("user=full,badge=user,message=with_code") written into
 * the caller's [builder] (callers hand over a shared buffer, so they read the URL out of it first).
 */
class JsonFormatBuilder(private val builder: StringBuilder) {

    init {
        builder.setLength(0)
    }

    fun appendParam(key: String, value: String) {
        if (builder.isNotEmpty()) {
            builder.append(",")
        }
        builder.append(key).append("=").append(value)
    }

    fun appendMessageWithCode() {
        appendParam("message", "with_code")
    }

    fun appendFormattedTextHtml() {
        appendParam("formatted_text", "html")
    }

    fun createJsonFormat(): HttpHeader = HttpHeader(HEADER_JSON_FORMAT, builder.toString())

    fun createFormats(): Array<HttpHeader> = arrayOf(createJsonFormat())

    companion object {
        const val HEADER_JSON_FORMAT = "Pepper-JSON-Format"
    }
}
