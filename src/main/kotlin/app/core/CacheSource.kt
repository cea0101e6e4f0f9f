package app.core

/** Makes the value a CacheKey stores for a request. */
fun interface CacheSource {
    fun create(request: CacheRequest): Any?
}
