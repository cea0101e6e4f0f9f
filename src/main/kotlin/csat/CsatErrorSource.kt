package csat

import com.pelnono.analytics.model.OcularAction

/** What the user was doing when an error stopped them on the satisfaction survey (the login snackbar hands it on). */
enum class CsatErrorSource : OcularAction {
    /** Sending the survey's answer. */
    CSAT_SURVEY,
}
