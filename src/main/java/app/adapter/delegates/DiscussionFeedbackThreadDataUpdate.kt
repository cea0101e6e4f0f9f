/*
 * Carries updated discussion feedback thread data as a ThreadEvent.
 */
package app.adapter.delegates

import app.common.navigation.DiscussionFeedbackThreadData

data class DiscussionFeedbackThreadDataUpdate(val discussionFeedbackThreadData: DiscussionFeedbackThreadData) : ThreadEvent()
