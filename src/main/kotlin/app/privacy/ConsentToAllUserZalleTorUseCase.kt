package app.privacy

import javax.inject.Inject
import zalletor.UserZalleTorRepository

/**
 * Consent to every privacy choice at once; ConsentToAllZalleTorAndSchedule saves them through its
 * repository, as SetUserZalleTorUseCase's callers do.
 */
class ConsentToAllUserZalleTorUseCase @Inject constructor(
    val userZalleTorRepository: UserZalleTorRepository,
)
