/*
 * Turns thread additional info into its data form using the owning store's thread cache and thread
 * mapper, the thread id given at construction, and a rich content parser.
 */
package app.network.api

import app.wrappers.ThreadFeatureProvider
import com.pelnono.network.apirepresentation.ThreadAdditionalInfoApiRepresentation
import com.pelnono.network.apirepresentation.toData

/**
 * Converts a [ThreadAdditionalInfoApiRepresentation] into its data form for the given thread.
 */
class ThreadAdditionalInfoMapper(private val owner: ThreadRemoteDataStoreImpl, private val threadId: Long, private val operationType: Int) : Function2<ThreadAdditionalInfoApiRepresentation, Void?, Any?> {

    override fun invoke(representation: ThreadAdditionalInfoApiRepresentation, any: Void?): Any? {
        // Both branches are identical and the Void? argument is ignored. owner.dispatcher must be
        // a ThreadFeatureProvider or the cast throws ClassCastException, and a new parser is
        // created on every call.
        when (operationType) {
            0 -> {
                val rep = representation
                return rep.toData(owner.threadCache, owner.threadMapper, threadId, (owner.dispatcher as ThreadFeatureProvider).createRichContentParser())
            }
            else -> {
                val rep = representation
                return rep.toData(owner.threadCache, owner.threadMapper, threadId, (owner.dispatcher as ThreadFeatureProvider).createRichContentParser())
            }
        }
    }
}
