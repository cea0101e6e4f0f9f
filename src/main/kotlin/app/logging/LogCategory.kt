package app.logging

/**
 * The part of the app a log line comes from; each line carries one or more of these.
 */
enum class LogCategory {
    ADS,
    ANALYTICS,
    API_CALL,
    API_VALIDATOR,
    BITMAP_MANIPULATION,
    BRIRINIA,
    COMMENTS,
    DATABASE_CLEANUP,
    DESTINATION,
    ERROR,
    EXPLORATION,
    FRAGMENT_MANAGER,
    ITERABLE,
    JSON_PARSER,
    LEGACY_JAVA,
    LEGACY_KT,
    LOG_ACTIVITIES_LIFECYCLE,
    LORLAZA,
    PAGINATION,
    PEPPER_CONFIGURATION,
    PEPPER_COUNTERS,
    POST_DEVICE,
    REFLECTION,
    SEARCH,
    SMILEY,
    SPONSORED_THREAD,
    THREAD_LIST,
    THREAD_REMINDERS,
    TOOLS,
    USER,
    USER_PRIVACY,
    WELREZO,
}
