package report

import javax.inject.Inject

/**
 * The report screen's option-list use case (the view model's listOptionsUseCase). R8 inlined its body into
 * loadReportOptions (the thread / comment option lists of options.PrimaryReportOptions / SecondaryReportOptions),
 * so the view model holds it without calling it.
 */
class ListReportOptionsUseCase @Inject constructor()
