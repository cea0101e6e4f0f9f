/*
 * Maps the network representation onto the app's PreFilledFields2 and PrefilledFieldsMerchant
 * types, copying fields one to one.
 */
@file:JvmName("PreFilledFieldsApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.threads.list.PreFilledFields2
import app.threads.list.PrefilledFieldsMerchant

fun PreFilledFieldsApiRepresentation.toData(): PreFilledFields2 {
  return PreFilledFields2(
      title = title,
      description = description,
      url = url,
      code = code,
      imageList = imageList,
      merchant = merchant?.toData()
  )
}

fun PreFilledFieldsApiRepresentation.PrefilledFieldsMerchantApiRepresentation.toData(): PrefilledFieldsMerchant? {
  // A merchant without iconDetailUrl becomes null, dropping its name, so PreFilledFields2 then
  // gets a null merchant.
  val iconDetailUrlCopy = iconDetailUrl
  return if (iconDetailUrlCopy != null) {
    PrefilledFieldsMerchant(
        name = name,
        imageUrl = iconDetailUrlCopy
    )
  } else {
    null
  }
}
