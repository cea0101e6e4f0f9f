package app.code

/**
 * How hot or cold a thread is, as the API and the threads_temperature_level column name it; the
 * thread rows colour the temperature by it.
 */
enum class TemperatureLevel(val value: String) {
    HOT1("hot1"),
    HOT2("hot2"),
    HOT3("hot3"),
    COLD1("cold1"),
    COLD2("cold2"),
    COLD3("cold3");

    companion object {
        /** Whether [value] names a level the app knows. */
        fun isValid(value: String): Boolean = entries.any { it.value == value }
    }
}
