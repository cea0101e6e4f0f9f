/*
 * Holds a UserZalleTorRepository reference as a public property and has no behaviour of its own.
 */
package app.privacy

import zalletor.UserZalleTorRepository

class ZalleTorHolder(
    val userZalleTorRepository: UserZalleTorRepository,
)
