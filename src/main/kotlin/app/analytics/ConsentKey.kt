package app.analytics

/** Keys under which the user's privacy consents are stored; [key] is the stored name. */
enum class ConsentKey(val key: String) {
    ESSENTIALS("essentials"),
    AUDIENCE_MEASUREMENT("audience_measurement"),
    FUNCTIONAL("functional"),
    ERROR_REPORTS("error_reports"),
    BEHAVIORAL_ADVERTISING("behavioral_advertising"),
    KEY_ACCEPTANCE_DATE("acceptance_date"),
    KEY_CURRENT_VERSION("current_version"),
}
