package app.config

/**
 * The keys of the configuration table (column configuration_key). [key] is the stored form, the
 * name the configuration feed gives the flag.
 */
enum class WelrezoFlag(val key: String) {
    ENABLE_WELREZO_EVENTS("enable_welrezo_events");
}
