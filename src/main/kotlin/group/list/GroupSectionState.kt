package group.list

import emptystate.EmptyState
import emptystate.FooterTimed
import emptystate.LoadingPlaceholder

/** What the group list screen (GroupListFragment) shows: [items] replace the adapter's whole list. */
sealed class GroupSectionState {
    abstract val items: List<FooterTimed>
}

/** Groups are being loaded: the loading view. */
object GroupSectionLoadingState : GroupSectionState() {
    override val items: List<FooterTimed> = listOf(LoadingPlaceholder.INSTANCE)
}

/** The load ended without any group: the empty view. */
object GroupSectionEmptyState : GroupSectionState() {
    override val items: List<FooterTimed> = listOf(EmptyState())
}

/** The loaded group rows. */
class GroupSectionSuccessState(override val items: List<FooterTimed>) : GroupSectionState()
