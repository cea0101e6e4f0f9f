/*
 * Converts sort values to and from their storage counterparts, keeping strings as strings and
 * dates as seconds.
 */
package com.pelnono.presentation.model

import app.feed.model.ActivityQuery
import app.feed.model.DateSortValue
import app.feed.model.StringSortValue

object SortValueMapper {

    fun SortValue.toStorageValue() = when (this) {
        is SortValue.Default -> StringSortValue(asString())
        is SortValue.Date -> DateSortValue(date)
    }

    fun ActivityQuery.fromStorageValue() = when (this) {
        is StringSortValue -> SortValue.Default(asString())
        is DateSortValue -> SortValue.Date(seconds)
    }

    /**
     * Integer division truncates toward zero, so 1999 ms gives 1 and -1500 ms gives -1.
     */
    fun fromMillis(millis: Long) = SortValue.Date(millis / 1000)
}
