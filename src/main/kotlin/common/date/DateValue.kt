package common.date

/** The one DateValue class, under the package these callers import. */
typealias DateValue = app.date.DateValue
