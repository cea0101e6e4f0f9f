package app.network.api

import com.pelnono.network.apirepresentation.ThreadAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.isValid

/**
 * Checks a thread list against its optional additional data using [isValid].
 */
object ThreadValidatorFunction : Function2<List<Any?>, ThreadAdditionalDataApiRepresentation?, Boolean> {

    /**
     * Just forwards to isValid; a null metadata is passed through unchanged.
     */
    override fun invoke(listingItems: List<Any?>, metadata: ThreadAdditionalDataApiRepresentation?): Boolean {
        return (listingItems as List<com.pelnono.network.apirepresentation.ThreadApiRepresentation>).isValid(metadata)
    }
}
