/*
 * Base exception for failed sync requests that carries request context in mutable fields, which
 * callers fill before the error is reported. As a CompletionListener, onComplete writes those
 * fields into ErrorReporter under sections such as REQUEST, REQUEST PARAM, REQUEST HEADERS and
 * REQUEST BODY, and getError returns the exception itself. Several reported keys have no backing
 * field and are written as null or a constant.
 */
package com.pelnono.apps.android.api.exception

import android.text.TextUtils
import app.api.HttpHeader
import app.async.CompletionListener
import java.io.File
import oauth.signpost.http.HttpParameters
import reporting.ErrorReporter

abstract class SyncableException : Exception, CompletionListener {

    var action: Int? = null
    var conversationId: Long? = null
    var emailAddress: String? = null
    @JvmField var filterType: String? = null
    var formId: String? = null
    @JvmField var badges: Boolean? = null
    @JvmField var hardwareId: String? = null
    /**
     * Each header is reported by its index as header0, header1 and so on, using its toString.
     */
    @JvmField var requestHeaders: Array<HttpHeader>? = null
    @JvmField var formBody: HttpParameters? = null
    /**
     * Each pair holds files and a string; null pairs are skipped when reporting but keep their
     * index, so the imageParameter numbering can have gaps.
     */
    @JvmField var parts: Array<Pair<Array<File?>, String>?>? = null
    @JvmField var imageUrl: String? = null
    @JvmField var keyword: String? = null
    @JvmField var keywordId: Long? = null
    @JvmField var method: String? = null
    @JvmField var page: Int? = null
    var profileImageFile: String? = null
    var profileImageUri: String? = null
    @JvmField var query: String? = null
    @JvmField var url: String? = null
    @JvmField var retry: Boolean? = null
    @JvmField var temperature: Long? = null
    var username: String? = null

    constructor() : super()

    constructor(message: String) : super(message)
    constructor(throwable: Throwable) : super(throwable)

    override fun onComplete() {
        // accessToken has no field here and is written as null.
        ErrorReporter.setString("REQUEST PARAM", "accessToken", null)
        // action and page are reported only when set; the other nullable fields are written even
        // when null.
        action?.let {
            ErrorReporter.setInt(it, "APP PARAM", "action")
        }
        ErrorReporter.setLong("REQUEST PARAM", "conversationId", conversationId)
        ErrorReporter.setString("REQUEST BODY", "body emailAddress", emailAddress)
        ErrorReporter.setString("REQUEST PARAM", "filterType", filterType)
        ErrorReporter.setString("REQUEST HEADERS", "formId", formId)
        ErrorReporter.setBoolean("REQUEST", "getBadges", badges)
        ErrorReporter.setString("REQUEST PARAM", "hardwareId", hardwareId)
        requestHeaders?.let {
            for (i in requestHeaders!!.indices) {
                ErrorReporter.setString(
                    "REQUEST HEADERS",
                    "header${i}",
                    requestHeaders!![i].toString()
                )
            }
        }

        // Parameters are numbered from 01, padded to two digits below 10. Entries with no values
        // are skipped and use up no number, so the third non-empty parameter becomes parameter03
        // and the twelfth becomes parameter12.
        formBody?.let { params ->
            var i = 1
            for ((key, value) in params) {
                if (value.isEmpty()) {
                    continue
                }
                // Only the first value of a multi-valued parameter is reported; an empty one is
                // shown as a pair of quotes.
                var string = value.first()
                val n = if (i < 10) "0$i" else "$i"
                // Sensitive parameters are masked
                var value: String? = when (key) {
                    "password", "password_confirmation",
                    "current_password", "new_password",
                    "new_password_confirmation",
                    "message" -> "*****"
                    else -> if (TextUtils.isEmpty(string)) "\"\"" else string
                }
                // Each entry is written as key = value, e.g. "password = *****" for a password
                // field or "message = *****" for a message.
                ErrorReporter.setString("REQUEST PARAM", "parameter${n}", "$key = $value")
                i++
            }
        }

        ErrorReporter.setString("REQUEST BODY", "body imageFile", null)
        parts?.let {
            for (i in parts!!.indices) {
                parts!![i]?.let {
                    // contentToString lists the file array, and the pair's string follows it
                    // inside the parentheses.
                    ErrorReporter.setString("REQUEST PARAM", "imageParameter${i}", "(${it.first.contentToString()}, ${it.second})")
                }
            }
        }
        ErrorReporter.setString("REQUEST BODY", "body imageUri", null)
        ErrorReporter.setString("REQUEST BODY", "body imageUrl", imageUrl)

        ErrorReporter.setString("REQUEST PARAM", "keyword", keyword)
        ErrorReporter.setLong("REQUEST PARAM", "keywordId", keywordId)
        // userId, price, title and similar keys have no field here and are written as null.
        ErrorReporter.setString("APP PARAM", "userId", null)
        ErrorReporter.setString("REQUEST", "method", method)
        page?.let { ErrorReporter.setInt(it, "REQUEST PARAM", "page") }
        // TextUtils.isEmpty(null) is true, so password and tokenSecret are written as null.
        ErrorReporter.setString("REQUEST BODY", "password", if (TextUtils.isEmpty(null)) null else "*****")
        ErrorReporter.setString("REQUEST BODY", "percentageOff", null)

        ErrorReporter.setString("REQUEST BODY", "price", null)
        ErrorReporter.setString("REQUEST BODY", "priceOff", null)
        ErrorReporter.setString("REQUEST BODY", "profileImageFile", profileImageFile)
        ErrorReporter.setString("REQUEST BODY", "profileImageUri", profileImageUri)
        ErrorReporter.setString("REQUEST PARAM", "query", query)
        ErrorReporter.setString("REQUEST", "url", url)
        ErrorReporter.setBoolean("APP PARAM", "retry", retry)
        ErrorReporter.setLong("REQUEST PARAM", "temperature", temperature)
        ErrorReporter.setString("REQUEST BODY", "title", null)
        ErrorReporter.setString("REQUEST PARAM", "tokenSecret", if (TextUtils.isEmpty(null)) null else "*****")
        ErrorReporter.setString("REQUEST PARAM", "groupName", null)
        // main_group_id is reported as 0.
        ErrorReporter.setNumber(0L, "REQUEST PARAM", "main_group_id")
        ErrorReporter.setString("REQUEST PARAM", "types", null)
        ErrorReporter.setString("REQUEST BODY", "uri", null)
        ErrorReporter.setString("REQUEST PARAM", "username", username)
        ErrorReporter.setString("REQUEST BODY", "vote", null)
        ErrorReporter.setString("REQUEST BODY", "voucherCode", null)
    }

    /**
     * Returning the exception itself lets the reporter attach the values set in onComplete to this
     * throwable.
     */
    override fun getError(): Throwable {
        return this
    }
}
