/*
 * Moshi maps the JSON strings "subscribed" and "unsubscribed" to these constants using its
 * built-in enum adapter.
 */
package com.pelnono.network.apirepresentation;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum LorlazaSubscriptionStatusApiRepresentation {
    @Json(name = "subscribed") SUBSCRIBED,
    @Json(name = "unsubscribed") UNSUBSCRIBED
}
