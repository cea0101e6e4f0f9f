package app.network.api

import com.pelnono.network.apirepresentation.SlotApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import com.pelnono.network.apirepresentation.toData

/** The checks and mapping of an uploaded gallery slot (POST gallery image answers). */
@Suppress("UNCHECKED_CAST")
object SlotFunctions {
    /** A slot is taken when its dimensions are valid; the call has no additional data. */
    val slotValidator = { slot: Any?, _: Any? -> (slot as SlotApiRepresentation).isValid() }

    /** An uploaded slot belongs to no thread yet. */
    val slotMapper = { slot: Any?, _: Any? -> (slot as SlotApiRepresentation).toData(null) }
}
