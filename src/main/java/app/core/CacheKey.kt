/*
 * Serves as a value-equal cache key whose create wraps the source's result for a request together
 * with this key's level and timestamp.
 */
package app.core

class CacheKey(
    val source: CacheSource,
    val level: Int,
    val timestamp: Long,
) : CacheKeyFactory {

    override fun create(request: CacheRequest): CacheValue {
        return CacheValueImpl(
            source.create(request),
            level,
            timestamp
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is CacheKey
            && other.source == source
            && other.level == level
            && other.timestamp == timestamp
    }

    /**
     * Mixes the same three fields that equals compares, multiplying by 31 at each step, so equal
     * keys always hash alike.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = 31 * hash + source.hashCode()
        hash = 31 * hash + valueHash(level)
        hash = 31 * hash + timestamp.hashCode()
        return hash
    }
}
