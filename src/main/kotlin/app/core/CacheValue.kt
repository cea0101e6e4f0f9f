package app.core

/** What a CacheKeyFactory makes for a request. */
interface CacheValue
