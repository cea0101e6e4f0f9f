package app.network

import oauth.signpost.OAuth
import oauth.signpost.http.HttpParameters
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okio.Buffer
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

/**
 * Collect the field values of a multipart request body and pass them
 * to the OAuth consumer as additional parameters
 */
class MultipartFormInterceptor(private val requestBodyHolder: OkHttpOAuthConsumer) : Interceptor {

    // The consumer is shared: its parameters are set here and read when the signing interceptor
    // signs further down this chain, so the rest of the chain runs under its lock (the one that
    // signing takes), and no other request resets them in between.
    override fun intercept(chain: Interceptor.Chain): Response = synchronized(requestBodyHolder) {
        val startQuote = "\""
        val endQuote = "\""
        val formBody = HttpParameters()
        // The parameters are reset on every request, so fields from an earlier multipart request
        // are not carried over into this signature.
        requestBodyHolder.setAdditionalParameters(formBody)
        val request = chain.request()
        val multiPartBody = request.body as? MultipartBody
        multiPartBody?.let {
            val parts = multiPartBody.parts
            val postParams = HttpParameters()
            parts.forEach { part ->
                val contentDispositionHeader = part.headers?.get("Content-Disposition")
                // Takes the last quoted token in the header (the end-anchored quoted part), e.g.
                // form-data; name="title" gives title.
                val quotesRegex = "$startQuote(\\w|\\w-|\\w\\s)+$endQuote$"
                val pattern = Pattern.compile(quotesRegex)
                // With no Content-Disposition header this matches against "null" and finds
                // nothing, so the part is skipped.
                val matcher = pattern.matcher(contentDispositionHeader.toString())
                var fieldName: String? = null
                if (matcher.find()) {
                    fieldName = matcher.group().replace(startQuote, "")
                }
                fieldName?.apply {
                    val buffer = Buffer()
                    part.body.writeTo(buffer)
                    // The whole part body is read into memory as UTF-8 text, file parts included.
                    val fieldValue = buffer.readString(StandardCharsets.UTF_8)
                    buffer.closeQuietly()
                    // The name and the value are both percent-encoded before they join the
                    // signature base string.
                    postParams.put(OAuth.percentEncode(fieldName), OAuth.percentEncode(fieldValue), false)
                }
            }
            requestBodyHolder.setAdditionalParameters(postParams)
        }
        chain.proceed(request)
    }
}
