/*
 * Holds an AuthState and a User together as one value.
 */
package account.cleanup

import app.threads.list.User
import app.model.AuthState

data class UserProfileData(val userProfile: AuthState, val user : User)
