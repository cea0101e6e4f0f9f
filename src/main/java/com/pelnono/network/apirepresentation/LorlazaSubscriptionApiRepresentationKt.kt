/*
 * Maps a decoded subscription response to a LorlazaSubscriptionStateChangeResult by handing it
 * unchanged to the given mapper's map function.
 */
@file:JvmName("LorlazaSubscriptionApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.mapper.LorlazaSubscriptionMapper
import notifications.lorlaza.LorlazaSubscriptionStateChangeResult

fun LorlazaSubscriptionApiRepresentation.toData(
    subscriptionApiRepresentationMapper: LorlazaSubscriptionMapper
): LorlazaSubscriptionStateChangeResult = subscriptionApiRepresentationMapper.map(this)
