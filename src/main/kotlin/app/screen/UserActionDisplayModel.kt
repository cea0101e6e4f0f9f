package app.screen

import app.display.DateDisplayModel
import app.model.ImageModel

/**
 * A row of the profile's actions list (Generic, Default): the base the decompiled ScreenState shows under R8
 * names (its filter, state, header and visibility are the row's image, data, date and clickability).
 */
abstract class UserActionDisplayModel : ScreenState() {
    abstract val id: Long
    abstract val dataHolder: DataHolder
    abstract val actionImage: ImageModel
    abstract val date: DateDisplayModel
    abstract val isClickable: Boolean

    override fun getTimeMillis(): Long = id
    override fun getFilter(): ImageModel = actionImage
    override fun getState(): DataHolder = dataHolder
    override fun getHeader(): DateDisplayModel = date
    override fun isVisible(): Boolean = isClickable
}
