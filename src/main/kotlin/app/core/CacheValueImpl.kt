package app.core

/** A cached value with the level and timestamp of the CacheKey that made it. */
data class CacheValueImpl(val value: Any?, val level: Int, val timestamp: Long) : CacheValue
