package app.reminder.creation

import com.pelnono.analytics.model.OcularAction

/** What the user was doing on the reminder sheet when an error stopped them (the login snackbar hands it on). */
enum class GalleryContinuation : OcularAction {
    /** Saving a reminder for the thread. */
    SAVE_THREAD,
}
