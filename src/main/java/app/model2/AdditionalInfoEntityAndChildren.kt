/*
 * Room result type for a pinned-thread criteria row, with its thread, author, merchant, reminder
 * and voucher label fetched by shared id columns. All five parent columns live in the embedded
 * criteria entity, and Room runs one extra query per relation.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.AdditionalInfoEntity
import app.entity.BadgeEntity
import app.entity.RichContentEntity
import app.entity.UserEntity

data class AdditionalInfoEntityAndChildren (
    @Embedded
    val additionalInfoEntity : AdditionalInfoEntity,
    @Relation(parentColumn = "rich_content_id", entityColumn = "rich_content_id")
    val richContentEntity : RichContentEntity,
    @Relation(parentColumn = "user_id", entityColumn = "user_id")
    val userEntity : UserEntity,
    @Relation(parentColumn = "best_badge_id", entityColumn = "badge_id")
    val bestBadgeEntity : BadgeEntity?,
)
