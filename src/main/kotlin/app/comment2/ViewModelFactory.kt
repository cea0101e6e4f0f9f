package app.comment2

import app.feed.model.ActivityQuery

/** An entry of a comment list (regular, pinned or gap) with the sort value the list orders it by. */
sealed class ViewModelFactory {
    abstract fun getSortValue(): ActivityQuery
}
