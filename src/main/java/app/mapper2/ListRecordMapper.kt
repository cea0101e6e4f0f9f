package app.mapper2

import app.entity.LorlazaMessageEntity
import app.paging2.Mapper
import fenlatro.LorlazaMessage

/**
 * Converts a list of LorlazaMessage into entities, preserving order.
 */
class ListRecordMapper : Mapper<Any, Any> {

    override fun map(input: Any): Any {
        val inputList = input as List<*>
        // Presized to the input so the loop never reallocates.
        val messageEntityList = ArrayList<LorlazaMessageEntity>(inputList.size)

        for (lorlazaMessage in inputList) {
            // Every element must be a LorlazaMessage; a null or other element throws
            // ClassCastException.
            lorlazaMessage as LorlazaMessage

            // Entity constructor order is id, content, sortValue, date, unlike the model's order;
            // keep these aligned when fields change.
            val dbMessageEntity = LorlazaMessageEntity(
                lorlazaMessage.id,
                lorlazaMessage.content,
                lorlazaMessage.sortValue,
                lorlazaMessage.displayDateMillis
            )
            messageEntityList.add(dbMessageEntity)
        }

        return messageEntityList
    }
}
