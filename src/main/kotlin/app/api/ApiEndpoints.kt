package app.api

/**
 * Where the app's own REST API is. Each caller passes the address the code names; the
 * pepper.api.base setting (a system property), when set, replaces it, so runs and tests on this
 * machine reach the replacement in stubs/server and never the real hosts.
 */
object ApiEndpoints {
    const val SETTING = "pepper.api.base"

    /** The REST API base URL, ending with a slash: the setting if set, else [defaultBase]. */
    @JvmStatic
    fun restApi(defaultBase: String): String {
        val setting = System.getProperty(SETTING)?.trim()
        if (setting.isNullOrEmpty()) {
            return defaultBase
        }
        return if (setting.endsWith("/")) setting else "$setting/"
    }
}
