/*
 * Turns reward API objects into TierLevelReward. Only the short text goes through a rich content
 * parser; textFull and the other fields pass through unchanged.
 */
package com.pelnono.network.apirepresentation

import richcontent.RichContentParser
import app.wrappers.RichContentParserFactory
import app.wrappers.ThreadFeatureProvider
import app.db.types.TierLevelReward

fun RewardApiRepresentation.toData(richContentParser: RichContentParser) : TierLevelReward =
    TierLevelReward(
        id = id,
        iconUrl = iconUrl,
        // Parses the reward text as rich content tied to this reward's id
        text = richContentParser.parse(9, id, -1L, text),
        textFull = textFull,
        isLive = isLive
    )

/**
 * The factory creates a fresh parser for every reward, so no parser is shared between list items.
 */
fun Iterable<RewardApiRepresentation>.toData(
    richContentParserFactory: RichContentParserFactory
) : List<TierLevelReward> = map { rapi ->
    rapi.toData((richContentParserFactory as ThreadFeatureProvider).createRichContentParser())
}
