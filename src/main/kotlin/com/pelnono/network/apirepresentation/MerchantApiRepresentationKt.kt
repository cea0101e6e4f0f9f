@file:JvmName("MerchantApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.compose.widgets.ComposeSupport
import app.thread2.Merchant

/** The merchant of a thread; the header description is kept as given and without line breaks. */
fun MerchantApiRepresentation.toData(): Merchant = Merchant(
    id,
    name,
    headerDescription,
    ComposeSupport.normalizeLines(headerDescription) ?: headerDescription,
    urlName,
    pepperUrl,
    externalUrl,
    iconListUrl,
    iconDetailUrl,
    heroBannerSmartphoneUrl,
    heroBannerTabletUrl,
)
