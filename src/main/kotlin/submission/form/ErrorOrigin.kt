package submission.form

import com.pelnono.analytics.model.OcularAction

/** What the user was doing in the submission form when an error stopped them (the login snackbar hands it on). */
enum class ErrorOrigin : OcularAction {
    /** Posting the new thread. */
    POST_NEW_THREAD,
}
