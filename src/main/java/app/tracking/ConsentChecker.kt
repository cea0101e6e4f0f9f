package app.tracking

import app.privacy.GetApprovedUserZalleTorUseCase
import app.data.TrackingJobRepository
import app.privacy.model.UserPrivacyChoice.BEHAVIORAL_ADVERTISING
import app.paging2.Failure
import app.paging2.Success
import app.service.ConsentService
import app.flow3.*
import app.analytics.events2.AnalyticsEvent

class ConsentChecker internal constructor(
    private val getApprovedUserZalleTorUseCase: GetApprovedUserZalleTorUseCase,
    private val jobRepository: TrackingJobRepository,
    private val getCachedGdprApplicabilityUseCase: RepositoryHolder,
    private val service: ConsentService
) {
    /**
     * @return [Failure] if an error occurred during the consent check process.
     * @return [Success] with [Unit] if the job doesn't need to be added to the job queue.
     * @return the result of adding the job to the job queue otherwise.
     */
    suspend operator fun invoke(job: AnalyticsEvent) =
        when (val choiceResult = getApprovedUserZalleTorUseCase.execute(Unit)) {
            // Without consent for behavioral advertising there is nothing to queue
            is Success -> if ((choiceResult.value as Set<*>).contains(BEHAVIORAL_ADVERTISING)) {
                // Applicability is queried only after behavioral advertising consent has been
                // found.
                when (val applicabilityResult = getCachedGdprApplicabilityUseCase()) {
                    // If GDPR is applicable the job is added to the queue
                    is Success -> if (applicabilityResult.value == true) {
                        // The service is cleared every time before a job is added to the queue.
                        service.clear()
                        jobRepository.addJob(job)
                    } else {
                        // If GDPR is not applicable the job isn't queued
                        Success(Unit)
                    }
                    // In case of an error just skip the event
                    is Failure -> applicabilityResult
                }
            } else {
                // Missing consent is returned as a success rather than a failure. Nothing is
                // queued, and callers see no error.
                Success(Unit)
            }
            // In case of an error just skip the event
            is Failure -> Failure(choiceResult.value)
        }
}
