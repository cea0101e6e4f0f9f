package com.pelnono.network.apirepresentation

import androidx.appcompat.widget.F1_2
import richcontent.RichContentParser
import app.wrappers.RichContentParserFactory
import richcontent.ThreadFeatureProvider
import app.db.types.TierLevelReward

fun RewardApiRepresentation.toData(richContentParser: RichContentParser) : TierLevelReward =
    TierLevelReward(
        id = id,
        iconUrl = iconUrl,
        // Parses the reward text as rich content tied to this reward's id
        text = (richContentParser as F1_2).h(9, id, -1L, text),
        textFull = textFull,
        isLive = isLive
    )

/**
 * A fresh parser is created for every reward rather than shared across the list; an empty iterable
 * yields an empty list.
 */
fun Iterable<RewardApiRepresentation>.toData(
    richContentParserFactory: RichContentParserFactory
) : List<TierLevelReward> = map { rapi ->
    rapi.toData((richContentParserFactory as ThreadFeatureProvider).createRichContentParser())
}
