package app.banner2

/**
 * The first commit's injectors set ThreadListFragment.threadFilterHandler
 * to DestinationBridge(24) (an R8-merged class; kind 24 is the only one the list uses). Nothing calls a member of it.
 */
class DestinationBridge(val kind: Int)
