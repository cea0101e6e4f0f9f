package postthread

import javax.inject.Inject

/**
 * The post-thread mutex step of the submission form: submission.form.SubmissionFormViewModel takes
 * it as a constructor dependency. Nothing in this version calls a member of it, so it carries none.
 */
class PostThreadMutexUseCase @Inject constructor()
