package app.feed.model

/**
 * A list item's sort value in its stored form: a string, or a date in seconds
 * (com.pelnono.presentation.model.SortValueMapper converts between it and SortValue).
 */
sealed class ActivityQuery {
    abstract fun asString(): String
}

data class StringSortValue(val value: String) : ActivityQuery() {
    override fun asString(): String = value
}

data class DateSortValue(val seconds: Long) : ActivityQuery() {
    override fun asString(): String = seconds.toString()
}
