package reportoption

/**
 * The reasons a thread can be reported for. A report step keeps the option and parcels write
 * it by its enum name, read back with valueOf.
 */
enum class ThreadReportOption {
    OPTION_A,
    OPTION_B,
    OPTION_C,
    OPTION_D,
    OPTION_E,
    OPTION_F,
    OPTION_G,
    OPTION_H,
    OPTION_I,
    OPTION_J,
    ;

    /**
     * The report `type` the API takes for this option (ThreadRepositoryImpl.reportThread sends it;
     * ReportStepHandler keys the second screen by it). The tree shows no type strings for the
     * options, so each sends its own name in lower case.
     */
    val key: String get() = name.lowercase()
}
