/*
 * Validates and converts referral code lists into Code, Link or CodeAndLink, depending on which of
 * code and link are present.
 */
package com.pelnono.network.apirepresentation

import app.code.Code
import app.code.CodeAndLink
import app.code.Link

/**
 * Like the other checks, all returns true for an empty list.
 */
internal fun List<ReferralCodeApiRepresentation>.isCodeAndLinkOfferValid() =
    all { it.link != null && it.code != null }

internal fun List<ReferralCodeApiRepresentation>.isCodeOfferValid() =
    all { it.code != null }

internal fun List<ReferralCodeApiRepresentation>.isLinkOfferValid() =
    all { it.link != null }

internal fun Iterable<ReferralCodeApiRepresentation>.toData() =
    mapNotNull { it.toData() }

/**
 * Both-present is tested first, so id 7 with code "X" and no link gives Code(7, "X"); an entry
 * with neither returns null, which the list version drops.
 */
internal fun ReferralCodeApiRepresentation.toData() = when {
    code != null && link != null -> {
        CodeAndLink(id, code, link)
    }
    code != null -> {
        Code(id, code)
    }
    link != null -> {
        Link(id, link)
    }
    else -> null
}
