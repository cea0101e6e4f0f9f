/*
 * Emits a loading step, then builds the first screen from the option list chosen by report type.
 * It stores that screen in the view model and, as a parcelable under "state:screen", in the saved
 * state, then emits it; a failure result goes to applyResult instead.
 */
package report

import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import com.pelnono.presentation.report.ReportScreenNavigationMapper
import options.PrimaryReportOptions
import options.SecondaryReportOptions

internal suspend fun loadReportOptions(viewModel: ReportViewModel) {
    viewModel.stepChannel.emit(
        Loading(null)
    )
    // Ordinal 0 picks the primary options and 1 the secondary ones; any other ordinal throws.
    val result: Any = when (viewModel.reportType.ordinal) {
        0 -> Success(PrimaryReportOptions.OPTIONS)
        1 -> Success(SecondaryReportOptions.OPTIONS)
        else -> throw NoWhenBranchMatchedException()
    }
    when (result) {
        is Success -> {
            val screen = FirstScreen(result.value as List<Nothing>, null, false)
            viewModel.screenState = screen
            viewModel.savedStateHandle.set(
                "state:screen",
                ReportScreenNavigationMapper.toParcelable(screen)
            )
            viewModel.stepChannel.emit(screen)
        }

        is Failure -> viewModel.applyResult(
            result.value as GlobalError
        )

        else -> throw NoWhenBranchMatchedException()
    }
}
