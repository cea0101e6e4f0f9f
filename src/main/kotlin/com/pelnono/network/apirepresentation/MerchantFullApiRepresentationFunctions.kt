package com.pelnono.network.apirepresentation

import app.thread2.Merchant

/** The merchant of a full thread, as MerchantApiRepresentation.toData maps the light one (the referral campaign is read apart). */
fun MerchantFullApiRepresentation.toData(): Merchant = toMerchantApiRepresentation().toData()
