/*
 * Reads the Pepper-Bririnia-Found response header and keeps its value as a numeric id in
 * bririniaId.
 */
package app.headers

import android.text.TextUtils
import app.logging.LogCategory
import app.threaddetail2.Logger
import java.net.HttpURLConnection
import network.RequestInterceptor

class BririniaHeaderReader : RequestInterceptor() {

    /**
     * Stays 0 until a usable header is read, and becomes -1 when the header is present but not a
     * valid Long, such as "abc".
     */
    var bririniaId: Long = 0

    override fun readHeaders(connection: HttpURLConnection) {
        val headerValue = connection.getHeaderField("Pepper-Bririnia-Found")
        // Empty, missing or literal "null" values are only logged and leave the id unchanged.
        if (TextUtils.isEmpty(headerValue).not() && "null" != headerValue) {
            Logger.log(LogCategory.BRIRINIA, "PepperBririniaHeaderReader", "<-- header = Pepper-Bririnia-Found = " + headerValue)
            try {
                bririniaId = headerValue.toLong()
            } catch (e: NumberFormatException) {
                bririniaId = -1
            }

        } else Logger.log(LogCategory.BRIRINIA, "PepperBririniaHeaderReader", "<-- header = Pepper-Bririnia-Found is undefined.")
    }
}
