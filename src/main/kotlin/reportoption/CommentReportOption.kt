package reportoption

/**
 * The reasons a comment can be reported for. A report step keeps the option and parcels write
 * it by its enum name, read back with valueOf.
 */
enum class CommentReportOption {
    OPTION_A,
    OPTION_B,
    ;

    /** The option's report type key, as ThreadReportOption.key: the screen is keyed by it (ReportStepHandler). */
    val key: String get() = name.lowercase()
}
