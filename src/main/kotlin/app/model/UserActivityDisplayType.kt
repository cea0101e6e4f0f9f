package app.model

/**
 * How a user activity is displayed; [value] is the API form (display_type). The activity list maps ordinal 0 as the
 * badge line, 1 and 3 to 5 as the thread kinds (UserActivityApiRepresentation.isValid names the same five values);
 * an unknown value is shown as a basic line.
 */
enum class UserActivityDisplayType(val value: String?) {
    ONE_LINE_AND_A_BADGE("one_line_and_a_badge"),
    ONE_LINE_AND_A_THREAD("one_line_and_a_thread"),
    UNKNOWN(null),
    TWO_LINES_AND_A_THREAD_VARIANT_1("2_lines_and_a_thread_variant_1"),
    TWO_LINES_AND_A_THREAD_VARIANT_2("2_lines_and_a_thread_variant_2"),
    THREE_LINES_AND_A_THREAD("3_lines_and_a_thread");

    companion object {
        /** The display type of an API value, or null when none has it. */
        fun fromValue(value: String?): UserActivityDisplayType? = value?.let { v -> entries.firstOrNull { it.value == v } }
    }
}
