/*
 * Wraps the topics a TopicsClient fetched, compared without regard to order.
 */
package ads.topics

class TopicsResult(val topics: List<Topic>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResult) return false

        // Sizes plus sets: [a, a, b] equals [a, b, b], since both have size 3 and the set {a, b}.
        if (topics.size != other.topics.size) return false
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return HashSet(topics).hashCode()
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
