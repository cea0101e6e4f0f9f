/*
 * Checks disclaimer positions and converts representations to Disclaimer, passing title and
 * description through the rich content parser together with the disclaimer id and deal id.
 */
package com.pelnono.network.apirepresentation

import app.disclaimer.Disclaimer
import app.model.DisclaimerPosition
import richcontent.RichContentParser

/**
 * True only when position equals the value of some DisclaimerPosition entry; the list of values is
 * built again on each call.
 */
fun DisclaimerApiRepresentation.isValid(): Boolean =
        position in DisclaimerPosition.values().map { it.value }

/**
 * A missing is_collapsed becomes true.
 */
fun DisclaimerApiRepresentation.toData(
    richContentParser: RichContentParser,
    dealId: Long,
): Disclaimer = Disclaimer(
    id,
    richContentParser.parse(7, id, dealId, this.title),
    iconUrl,
    richContentParser.parse(6, id, dealId, description),
    isCollapsedByDefault ?: true,
    DisclaimerPosition.findByValue(position),
    sortValue,
)

/**
 * Empty input counts as valid, because all returns true when there are no elements.
 */
fun Iterable<DisclaimerApiRepresentation>.isValid(): Boolean = all { it.isValid() }

fun Iterable<DisclaimerApiRepresentation>.toData(
    richContentParser: RichContentParser,
    dealId: Long,
): List<Disclaimer> = map { it.toData(richContentParser, dealId) }
