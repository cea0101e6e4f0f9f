package app.auth.flow

import app.ids.LongId
import app.model.OcularContext
import app.code.ThreadType

/**
 * Where a save-for-later request comes from (a thread list or a thread detail): the thread, its
 * type, whether its reminder goes too, and the tracking context.
 */
abstract class SessionSource {
    abstract val welrezoRecommendationId: String?

    abstract val threadType: ThreadType

    abstract val ocularContext: OcularContext

    abstract val removeReminder: Boolean

    abstract val threadId: LongId
}
