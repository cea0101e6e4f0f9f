/*
 * Converts the summary into the app's ThreadUpdateSummary. The count is copied as is. The parser
 * and tagsInfo are passed unchanged to the thread update's toData, so the first update gets the
 * same content parsing and millisecond conversion.
 */
package com.pelnono.network.apirepresentation

import app.thread2.ThreadUpdateSummary
import richcontent.RichContentParser

internal fun ThreadUpdateSummaryApiRepresentation.toData(
    richContentParser: RichContentParser,
    tagsInfo: Long
) =
    ThreadUpdateSummary(
        threadUpdateCount = threadUpdateCount,
        firstThreadUpdate = firstThreadUpdate.toData(
            richContentParser = richContentParser,
            tagsInfo = tagsInfo
        )
    )
