package app.api

/**
 * Where the app's own REST API is. Each caller passes the address the code names; the
 * pepper.api.base setting (a system property), when set, replaces it, so runs and tests on this
 * machine reach the replacement in stubs/server and never the real hosts. The event, tracking and
 * assets hosts have settings of their own and follow pepper.api.base when theirs is not set.
 */
object ApiEndpoints {
    const val SETTING = "pepper.api.base"
    const val EVENTS_SETTING = "pepper.events.base"
    const val WELREZO_SETTING = "pepper.welrezo.base"
    const val ASSETS_SETTING = "pepper.assets.base"

    /** The REST API base URL, ending with a slash: the setting if set, else [defaultBase]. */
    @JvmStatic
    fun restApi(defaultBase: String): String = base(SETTING, defaultBase)

    /** The events host: pepper.events.base if set, else as [restApi]. */
    @JvmStatic
    fun eventsApi(defaultBase: String): String = base(EVENTS_SETTING, restApi(defaultBase))

    /** The tracking-pixel host: pepper.welrezo.base if set, else as [restApi]. */
    @JvmStatic
    fun welrezoApi(defaultBase: String): String = base(WELREZO_SETTING, restApi(defaultBase))

    /** The assets host (the smiley images): pepper.assets.base if set, else as [restApi]. */
    @JvmStatic
    fun assetsApi(defaultBase: String): String = base(ASSETS_SETTING, restApi(defaultBase))

    private fun base(name: String, defaultBase: String): String {
        val setting = System.getProperty(name)?.trim()
        if (setting.isNullOrEmpty()) {
            return defaultBase
        }
        return if (setting.endsWith("/")) setting else "$setting/"
    }
}
