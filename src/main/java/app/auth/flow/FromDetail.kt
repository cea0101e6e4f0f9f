package app.auth.flow

import code.ThreadType
import app.ids.LongId
import model.OcularContext

data class FromDetail(
    override val threadId: LongId,
    override val threadType: ThreadType,
    override val removeReminder: Boolean,
    override val ocularContext: OcularContext,
    override val welrezoRecommendationId: String?,
) : SessionSource()
