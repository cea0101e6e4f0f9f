package automapping

import javax.inject.Inject

/**
 * The group (category) automapping step of the submission form: the form's view model
 * (submission.form.SubmissionFormViewModel) takes it as a constructor dependency. Nothing in this
 * version calls a member of it (the lookup itself is ThreadRepositoryImpl.fetchGroups over
 * ThreadService.getGroupAutomapping), so it carries none.
 */
class LaunchGroupAutomappingUseCase @Inject constructor()
