package mapper

import app.paging2.Mapper
import com.pelnono.network.apirepresentation.LorlazaMessageApiRepresentation
import fenlatro.LorlazaMessage

/**
 * Maps the messages of a Lorlaza home response to the model, in order; absent messages map to an
 * empty list. The API gives the display date in seconds, the model keeps milliseconds.
 */
class DealbotMessageMapper : Mapper<List<LorlazaMessageApiRepresentation>?, List<LorlazaMessage>> {
    override fun map(stateAndPayload: List<LorlazaMessageApiRepresentation>?): List<LorlazaMessage> =
        stateAndPayload.orEmpty().map { message ->
            LorlazaMessage(
                message.id,
                message.sortValue,
                message.displayDateInSeconds * 1000L,
                message.content,
            )
        }
}
