/*
 * Maps a parcelable navigation back to its domain step and emits that step on the view model's
 * step channel.
 */
package report

import com.pelnono.presentation.report.ReportScreenNavigationMapper
import com.pelnono.presentation.report.ReportScreenNavigationParcelable

internal suspend fun saveNavigationState(viewModel: ReportViewModel, value: ReportScreenNavigationParcelable) {
    viewModel.stepChannel.emit(ReportScreenNavigationMapper.toDomain(value))
}
