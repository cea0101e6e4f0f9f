package com.pelnono.network.apirepresentation

import app.compose.widgets.ComposeSupport
import app.thread2.Merchant

/** The merchant of a full thread, as MerchantApiRepresentation.toData maps the light one (the referral campaign is read apart). */
fun MerchantFullApiRepresentation.toData(): Merchant = Merchant(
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
