/*
 * Thread content shared by deal and voucher models: the header, validity, date, title, author,
 * comment button and tracking pixel.
 */
package app.thread.display

import app.display.DateDisplayModel
import app.display.ImageUrl
import app.display.ListItem
import app.display.PlainText
import app.display.ResourceReference

/**
 * isSameContent compares it with the generated equals. Four of its fields may be null.
 */
data class StrippedThreadDisplayModel(
    val headerDisplayModel: ThreadHeaderDisplayModel?,
    val timeValidityStatus: ThreadTimeValidityStatusDisplayModel?,
    val date: DateDisplayModel,
    val title: ResourceReference,
    val username: PlainText,
    val userAvatar: ImageUrl,
    val userType: UserTypeDisplayModel?,
    val commentCountButtonDisplayModel: ListItem,
    val trackingPixel: ImageUrl?,
)
