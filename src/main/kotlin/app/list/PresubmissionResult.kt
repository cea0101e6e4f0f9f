package app.list

import app.state.GlobalError

/**
 * The presubmission check's answer (BelraRoViewModel.handlePresubmissionResult): accepted, or rejected with the
 * error shown. [analyticsSessionId] is the tracking pixel url fired with it (null: none).
 */
sealed class PresubmissionResult(val analyticsSessionId: String?)

class PresubmissionAccepted(analyticsSessionId: String?) : PresubmissionResult(analyticsSessionId)

class PresubmissionRejected(analyticsSessionId: String?, val error: GlobalError) : PresubmissionResult(analyticsSessionId)
