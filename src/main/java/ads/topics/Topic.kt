/*
 * Holds one topic returned by the Topics service; two instances are equal only when taxonomy
 * version, model version and topic id all match.
 */
package ads.topics

class Topic(
    val taxonomyVersion: Long,
    val modelVersion: Long,
    val topicId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false

        return taxonomyVersion == other.taxonomyVersion &&
                modelVersion == other.modelVersion &&
                topicId == other.topicId
    }

    /**
     * Folds the three fields together with multiplier 31, so topics that are equal under equals
     * always share a hash.
     */
    override fun hashCode(): Int {
        var result = taxonomyVersion.hashCode()
        result = 31 * result + modelVersion.hashCode()
        result = 31 * result + topicId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Topic { TaxonomyVersion=$taxonomyVersion, ModelVersion=$modelVersion, TopicCode=$topicId }"
    }
}
