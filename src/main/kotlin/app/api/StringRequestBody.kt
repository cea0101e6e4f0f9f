package app.api

import java.io.Writer

/**
 * A body given as text: a JSON document when [json] is set, else form fields already encoded as
 * "a=1&b=2".
 */
class StringRequestBody(private val body: String, private val json: Boolean) : RequestBody {

    override fun contentType(): String =
        if (json) "application/json; charset=UTF-8" else "application/x-www-form-urlencoded; charset=UTF-8"

    override fun writeTo(writer: Writer) {
        writer.write(body)
    }
}
