package useractivity

import ui.useractivity.ActivityBase

/**
 * The Notifications tab's navigation event of a pull to refresh: the list shows its refresh
 * indicator until the reloaded state arrives (UserActivityListFragment.onRefresh posts it).
 */
object Refreshing : ActivityBase()

/**
 * Its end: the reloaded first page (or its error) is shown, so the refresh indicator goes. Posted after
 * every first-page load, since an unchanged list gives the state flow no new value to hear.
 */
object RefreshEnded : ActivityBase()
