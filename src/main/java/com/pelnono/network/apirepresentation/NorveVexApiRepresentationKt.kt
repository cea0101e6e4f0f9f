/*
 * Maps the network counts to the app model, converting the nested update time only when it is
 * present.
 */
package com.pelnono.network.apirepresentation

import app.thread2.NorveVex

internal fun NorveVexApiRepresentation.toData(): NorveVex = NorveVex(
    views = views,
    visits = visits,
    clicks = clicks,
    nextUpdateIn = nextUpdateIn?.toData()
)
