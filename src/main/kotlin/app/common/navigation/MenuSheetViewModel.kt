package app.common.navigation

import androidx.lifecycle.ViewModel

/** Activity-wide view model of the menu sheets opened from the main screen. */
class MenuSheetViewModel : ViewModel()
