/*
 * Groups a thread's comment with its optional suggestion and comment loadables, the user's auth
 * state and an onboarding reminder flag.
 */
package app.forum

import app.common.user.Comment
import app.model.AuthState
import app.paging2.Loadable

internal data class ThreadDetail(
    val thread: Comment,
    val threadSuggestionsLoadable: Loadable?,
    val keywordSuggestionsLoadable: Loadable?,
    val commentsLoadable: Loadable?,
    val userProfile: AuthState,
    val showSaveButtonReminderOnboarding: Boolean
)
