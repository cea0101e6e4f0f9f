package app.text

/**
 * The link-scheme static that RichContentHolder calls (ensureHttpScheme of the R8 merge
 * app/threaddetail2/ThreadDetailUtils.kt).
 */
object UrlSchemes {

    /** [url] as is when it starts with http:// or https://, else with http:// put before it. */
    @JvmStatic
    fun ensureHttpScheme(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
}
