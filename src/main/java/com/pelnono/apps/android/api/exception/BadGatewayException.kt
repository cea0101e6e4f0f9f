/*
 * Exception whose message embeds the given HTTP status code; open for subclassing.
 */
package com.pelnono.apps.android.api.exception

open class BadGatewayException(statusCode: Int) : Exception("status statusCode = $statusCode")
