/*
 * Adapts a Lorlaza subscription representation to its data form through the owner's counterMapper.
 */
package app.network.api

import com.pelnono.network.apirepresentation.LorlazaSubscriptionApiRepresentation
import com.pelnono.network.apirepresentation.toData

class LorlazaSubscriptionToData(val owner: LorlazaHomeRemoteDataStoreImpl, val kind: Int) : Function2<LorlazaSubscriptionApiRepresentation, Void?, Any?> {
  /**
   * Every kind value takes the same toData conversion, and the second argument is ignored.
   */
  override fun invoke(lorlazaSubscriptionApiRepresentation: LorlazaSubscriptionApiRepresentation, ignored: Void?): Any? = when (kind) {
    0 -> lorlazaSubscriptionApiRepresentation.toData(owner.counterMapper)
    else -> lorlazaSubscriptionApiRepresentation.toData(owner.counterMapper)
  }
}
