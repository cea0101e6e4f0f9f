package app.auth.screens

/**
 * Where a step of the sign-up and login flow leads: the state of the next screen
 * ([LoginScreenState]) or the end of the flow ([RedirectScreen]).
 */
sealed class RecentActivityDataHolder
