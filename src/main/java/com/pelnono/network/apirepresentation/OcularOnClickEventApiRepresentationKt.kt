/*
 * Parses eventData as a JSON object only to check that it is well formed, logging any parse error
 * under the API validator category, and maps the representation to OcularOnClickEvent.
 */
package com.pelnono.network.apirepresentation

import app.threads.list.OcularOnClickEvent
import app.logging.LogCategory
import org.json.JSONException
import org.json.JSONObject
import app.threaddetail2.Logger

fun OcularOnClickEventApiRepresentation.isValid(): Boolean {
    return try {
        JSONObject(eventData)
        true
    } catch (e: JSONException) {
        Logger.log(LogCategory.API_VALIDATOR, OcularOnClickEventApiRepresentation.TAG, throwable = e)
        false
    }
}

fun OcularOnClickEventApiRepresentation.toData(): OcularOnClickEvent =
    OcularOnClickEvent(eventName, eventData)
