package cookies

import java.net.CookieHandler

/** The cookie handler that the app's HTTP clients share. */
class CookieHandlerRef(val cookieHandler: CookieHandler)
