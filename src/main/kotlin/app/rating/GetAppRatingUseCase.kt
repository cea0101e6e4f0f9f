package app.rating

import app.ui.holder2.ComponentHolder

/** Gives the app rating card's view model the store it reads the remaining count from. */
class GetAppRatingUseCase(val repository: ComponentHolder)
