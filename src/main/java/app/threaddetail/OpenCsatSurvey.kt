/*
 * Thread detail action carrying the parameters for showing a CSAT survey.
 */
package app.threaddetail

import com.pelnono.presentation.csat.ShowCsatParams

internal data class OpenCsatSurvey constructor(val csatParams : ShowCsatParams) : ThreadDetailAction()
