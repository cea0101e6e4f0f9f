package app.tracking

/**
 * A holder of what is needed to clean tracking URLs of user data (see [UserIdScrubber]).
 */
interface UrlSanitizer
