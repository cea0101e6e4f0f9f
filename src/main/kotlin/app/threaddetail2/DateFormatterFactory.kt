package app.threaddetail2

/**
 * Written by feedrows-24 (no body in the tree): the first commit's injectors set ThreadListFragment.searchBridge to
 * DateFormatterFactory(23) (an R8-merged class); the fragment only checks it is set. Nothing calls a member of it.
 */
class DateFormatterFactory(val kind: Int)
