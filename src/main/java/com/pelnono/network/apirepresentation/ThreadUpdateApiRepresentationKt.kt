/*
 * Maps a network thread update onto the app's ThreadUpdate. It runs the content through the rich
 * content parser and converts second-based timestamps to milliseconds. Missing optional values
 * become defaults: 0 for the updated time and false for each flag.
 */
package com.pelnono.network.apirepresentation

import app.thread2.ThreadUpdate
import richcontent.RichContentParser
import java.util.concurrent.TimeUnit

internal fun ThreadUpdateApiRepresentation.toData(
    richContentParser: RichContentParser,
    tagsInfo: Long
) =
    ThreadUpdate(
        id = id,
        content = richContentParser.parse(
            1,
            id,
            tagsInfo,
            content
        ),
        createdDateInMilliseconds = createdDateInSeconds * TimeUnit.SECONDS.toMillis(1L),
        updatedDateInMilliseconds = updatedDateInSeconds?.let {
            // For example, 90 seconds becomes 90000 ms, while a null updated time becomes 0L
            // rather than null.
            TimeUnit.SECONDS.toMillis(1L) * it
        } ?: 0L,
        canEdit = canEdit ?: false,
        priorityUpdate = priorityUpdate ?: false,
        status = status,
        topUpdate = topUpdate ?: false
    )
