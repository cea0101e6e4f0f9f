/*
 * A timed thread-update entry whose id serves as its footer timestamp.
 */
package app.threaddetail

import app.display.DateDisplayModel
import app.model.RichContent
import com.pelnono.presentation.threaddetail.ThreadUpdateDisplayModel.DataHolder
import emptystate.FooterTimed

data class ThreadUpdateDisplayModel(
    val id: Long,
    val dataHolder: DataHolder,
    val created: DateDisplayModel,
    val content: RichContent
) : FooterTimed {
    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    /**
     * Matches only on full data-class equality, so any changed field counts as different.
     */
    override fun accepts(other: Any?): Boolean = this == other
}
