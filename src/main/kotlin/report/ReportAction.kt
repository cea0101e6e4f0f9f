package report

import com.pelnono.analytics.model.OcularAction

/** What the user was doing in the report flow when an error stopped them (the login snackbar hands it on). */
enum class ReportAction : OcularAction {
    /** Reporting a thread or comment. */
    REPORT_FLOW,
}
