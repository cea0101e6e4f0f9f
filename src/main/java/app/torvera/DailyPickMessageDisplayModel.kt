/*
 * Immutable display data for one daily pick message entry, pairing its visuals and date with a
 * click callback that receives a message holder.
 */
package app.torvera

import app.display.ImageUrl
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ResourceReference

data class DailyPickMessageDisplayModel(
    val itemUniqueId: Long,
    val backgroundColor: ColorSpec,
    val image: ImageUrl,
    val date: DateDisplayModel,
    val title: ResourceReference,
    val subTitle: ResourceReference,
    val dataHolder: MessageDataHolder,
    val onClicked: (MessageDataHolder) -> Unit
)
