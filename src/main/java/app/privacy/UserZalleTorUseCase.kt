/*
 * Exposes only the injected repository and declares no behaviour of its own.
 */
package app.privacy

import javax.inject.Inject
import zalletor.UserZalleTorRepository

class UserZalleTorUseCase @Inject constructor(
  val userZalleTorRepository: UserZalleTorRepository
)
