/*
 * Copies the Pepper-Configuration-Hash response header into configurationHash, skipping empty or
 * literal "null" values without clearing what was stored before.
 */
package app.headers

import android.text.TextUtils
import app.logging.LogCategory
import app.threaddetail2.Logger
import java.net.HttpURLConnection
import network.RequestInterceptor

class ConfigurationHashHeaderReader : RequestInterceptor() {

    /**
     * Null until the first response with a usable hash has been read.
     */
    var configurationHash: String? = null

    override fun readHeaders(connection: HttpURLConnection) {
        val headerValue = connection.getHeaderField("Pepper-Configuration-Hash")
        if (TextUtils.isEmpty(headerValue).not() && "null" != headerValue) {
            Logger.log(LogCategory.PEPPER_CONFIGURATION, "PepperConfigurationHeaderReader", "<-- header = Pepper-Configuration-Hash = " + headerValue)
            configurationHash = headerValue
        }
    }
}
