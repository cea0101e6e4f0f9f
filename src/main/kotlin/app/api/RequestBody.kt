package app.api

import java.io.IOException
import java.io.Writer

/**
 * A body that [ApiHttpClient] writes to a connection: its content type (set as the Content-Type
 * header when not empty) and the text itself.
 */
interface RequestBody {
    fun contentType(): String?

    @Throws(IOException::class)
    fun writeTo(writer: Writer)
}
