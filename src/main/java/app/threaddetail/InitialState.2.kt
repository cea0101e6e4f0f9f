package app.threaddetail

import emptystate.ListItem

/**
 * Holds the list shown before any detail has loaded.
 */
data class InitialState(
    override val threadDetail: List<ListItem>,
) : ThreadDetailData()
