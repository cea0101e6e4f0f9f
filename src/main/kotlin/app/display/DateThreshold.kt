package app.display

/** How old a date may be before a relative-then-absolute format switches to the absolute form. */
enum class DateThreshold {
    ONE_DAY,
    ONE_WEEK
}
