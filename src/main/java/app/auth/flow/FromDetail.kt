package app.auth.flow

import app.code.ThreadType
import app.ids.LongId
import app.model.OcularContext

/**
 * Session source holding just the five properties it overrides, with data-class equality and copy.
 */
data class FromDetail(
    override val threadId: LongId,
    override val threadType: ThreadType,
    override val removeReminder: Boolean,
    override val ocularContext: OcularContext,
    override val welrezoRecommendationId: String?,
) : SessionSource()
