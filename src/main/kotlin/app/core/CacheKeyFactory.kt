package app.core

/** Makes the cached value for a request (CacheKey is one). */
interface CacheKeyFactory {
    fun create(request: CacheRequest): CacheValue
}
