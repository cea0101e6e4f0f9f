package com.pelnono.presentation.report

import report.ReportScreenNavigation

/**
 * The report view model saves and restores its navigation state through this: each call goes to
 * the matching conversion in ReportScreenNavigationMapper.kt.
 */
object ReportScreenNavigationMapper {

    fun toParcelable(screenNavigation: ReportScreenNavigation): ReportScreenNavigationParcelable =
        screenNavigation.toParcelable()

    fun toDomain(parcelable: ReportScreenNavigationParcelable): ReportScreenNavigation =
        parcelable.toDomain()
}
