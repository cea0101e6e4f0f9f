/*
 * Holds the possibly null id of the signed-in user, carried by LoadedViewState.
 */
package app.customicon.coroutines

data class AuthenticatedUserData(
  val authenticatedUserId: Long?,
) {
  override fun toString(): String = "DataHolder(authenticatedUserId=$authenticatedUserId)"
}
