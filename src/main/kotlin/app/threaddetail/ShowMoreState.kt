package app.threaddetail

/**
 * What a "show more" row of the thread detail carries (ThreadShowMoreModel.dataHolder; the click of that row hands it to
 * ThreadDetailViewModel, ThreadDetailActionReference kind 19). Written from those uses: no member of it is read in this
 * version, so it has none.
 */
interface ShowMoreState
