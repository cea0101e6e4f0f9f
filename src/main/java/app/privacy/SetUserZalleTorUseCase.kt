/*
 * Exposes only the injected repository; callers save choices through it directly.
 */
package app.privacy

import javax.inject.Inject
import zalletor.UserZalleTorRepository

class SetUserZalleTorUseCase @Inject constructor(
  val userZalleTorRepository: UserZalleTorRepository
)
