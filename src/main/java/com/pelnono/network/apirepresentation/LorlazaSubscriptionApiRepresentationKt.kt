@file:JvmName("LorlazaSubscriptionApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.mapper.LorlazaSubscriptionMapper as SubscriptionApiRepresentationMapper
import notifications.lorlaza.LorlazaSubscriptionStateChangeResult

/**
 * Delegates entirely to the mapper, which is invoked as a function on this representation.
 */
fun LorlazaSubscriptionApiRepresentation.toData(
    subscriptionApiRepresentationMapper: SubscriptionApiRepresentationMapper
): LorlazaSubscriptionStateChangeResult = subscriptionApiRepresentationMapper.map(this)
