package app.core

/** A request a CacheKeyFactory makes a cached value for. */
interface CacheRequest
