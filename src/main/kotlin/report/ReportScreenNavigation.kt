package report

/**
 * Where the report flow is: a screen it shows ([FirstScreen], [SecondScreen], [Loading]) or its
 * end ([CancelReportNavigation], [ReportSentNavigation]). The view model emits these to the
 * activity and saves them through ReportScreenNavigationMapper.
 */
sealed interface ReportScreenNavigation

/** The screens of the report flow are its navigation states. */
typealias ReportState = ReportScreenNavigation

/** The user left the flow: the activity finishes without a result. */
data object CancelReportNavigation : ReportScreenNavigation

/** The report was sent: the activity finishes with the sent result. */
data object ReportSentNavigation : ReportScreenNavigation
