/*
 * Carries the SDK name and observation flag that a TopicsClient copies into the platform request;
 * equality and hash depend on both fields together.
 */
package ads.topics

class TopicsRequest(
    val adsSdkName: String,
    val shouldRecordObservation: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false

        return adsSdkName == other.adsSdkName &&
                shouldRecordObservation == other.shouldRecordObservation
    }

    /**
     * Multiplier 31 mixes the two fields, so equal requests always hash alike.
     */
    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetTopicsRequest: " +
                "adsSdkName=$adsSdkName, " +
                "shouldRecordObservation=$shouldRecordObservation"
    }

}
