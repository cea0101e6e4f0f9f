package app.threads.list

/**
 * A value of a list row as text, such as the sort value a neighbouring row is looked up by.
 */
abstract class DisplayValue {
    abstract fun getValue(): String
}
