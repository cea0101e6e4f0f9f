package belraro.state

/** The presubmission check accepted the thread: the submission goes on (BelraRoViewModel.handlePresubmissionResult). */
object ProceedWithSubmission : BelraRoEffect()
