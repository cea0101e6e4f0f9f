/*
 * Models whether a user is signed in, with getters that read Authenticated fields and fall back to
 * null or false for AnonymousUser.
 */
package app.model

import app.db.types.LoyaltyProgram

sealed class AuthState {
    val authenticatedUsername: String?
        get() {
            // No else branch is needed because AuthState is sealed, and adding another subclass
            // stops these when expressions compiling until it is handled.
            return when (this) {
                is Authenticated -> this.username
                AnonymousUser -> null
            }
        }

    val authenticatedUserId: Long?
        get() {
            return when (this) {
                is Authenticated -> this.userId
                AnonymousUser -> null
            }
        }

    val authenticatedLoyaltyProgram: LoyaltyProgram?
        get() {
            return when (this) {
                is Authenticated -> this.loyaltyProgram
                AnonymousUser -> null
            }
        }

    val authenticatedCanAccessInbox: Boolean
        get() {
            // Both permission flags are false for anonymous users.
            return this is Authenticated && this.canAccessInbox
        }

    val authenticatedCanSendMessages: Boolean
        get() {
            return this is Authenticated && this.canSendMessages
        }
}

object AnonymousUser : AuthState()
