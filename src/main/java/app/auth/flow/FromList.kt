package app.auth.flow

import app.code.ThreadType
import com.pelnono.presentation.model.Criteria
import app.ids.LongId
import app.model.OcularContext

/**
 * Session source with the same overridden properties as FromDetail, plus criteria, a sort value, a
 * display time in milliseconds and an optional tracking pixel URL.
 */
data class FromList(
    override val threadId: LongId,
    override val threadType: ThreadType,
    override val removeReminder: Boolean,
    override val ocularContext: OcularContext,
    override val welrezoRecommendationId: String?,
    val criteria: Criteria,
    val sortValue: String,
    val displayDateInMilliseconds: Long,
    val trackingPixelUrl: String?,
) : SessionSource()
