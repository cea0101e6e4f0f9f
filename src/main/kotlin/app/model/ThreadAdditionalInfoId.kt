package app.model

/** One additional info of a thread (ThreadPageLoader): whose likers are listed. */
data class ThreadAdditionalInfoId(val threadId: Long, val additionalInfoId: Long)
