/*
 * Type-check predicates: one is true only for LoadedState, the other only for LoadedLoyaltyState.
 */
package app.userprofile

object ViewStatePredicate {
  val isLoyaltyProgramLoaded: (ProfileUiStateFactory) -> Boolean = { currentViewState ->
    currentViewState is LoadedState
  }

  val isUserProfileLoaded: (EmptyStateModelFactory) -> Boolean = { currentViewState ->
    currentViewState is LoadedLoyaltyState
  }
}
