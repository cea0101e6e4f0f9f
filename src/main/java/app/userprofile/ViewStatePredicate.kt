package app.userprofile

object ViewStatePredicate {
  /**
   * Evaluates to true only for the loaded subtype; loading and error states give false.
   */
  val isLoyaltyProgramLoaded: (LoyaltyProgramViewState) -> Boolean = { currentViewState ->
    currentViewState is LoadedLoyaltyState
  }

  val isUserProfileLoaded: (UserProfileViewState) -> Boolean = { currentViewState ->
    currentViewState is LoadedUserProfileState
  }
}
