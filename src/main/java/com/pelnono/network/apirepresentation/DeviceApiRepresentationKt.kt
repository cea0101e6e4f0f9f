/*
 * Maps DeviceApiRepresentation to DeviceData, putting the token and user id into
 * IterableConnectionCredentials and converting the subscription status only when it is present.
 */
package com.pelnono.network.apirepresentation

import device.DeviceData
import app.model.IterableConnectionCredentials

fun DeviceApiRepresentation.toData(): DeviceData = DeviceData(
    deviceId,
    IterableConnectionCredentials(
        iterableJwtToken,
        iterableUserId,
    ),
    torveRaSubscriptionStatus?.toData(),
)
