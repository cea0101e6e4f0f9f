package app.mapper2

import app.entity.LorlazaMessageEntity
import app.paging2.Mapper
import fenlatro.LorlazaMessage

/**
 * Maps one database entity to the LorlazaMessage model; input must be a LorlazaMessageEntity or
 * the cast throws.
 */
class DataToRecordMapper : Mapper<Any, Any> {
    override fun map(input: Any): Any {
        val dbEntity = input as LorlazaMessageEntity
        return LorlazaMessage(
            dbEntity.id,
            dbEntity.sortValue,
            dbEntity.displayDate,
            dbEntity.content
        )
    }
}
