package useractivity

import ui.useractivity.ActivityBase

/**
 * The Notifications tab's navigation event of a pull to refresh: the list shows its refresh
 * indicator until the reloaded state arrives (UserActivityListFragment.onRefresh posts it).
 */
object Refreshing : ActivityBase()
