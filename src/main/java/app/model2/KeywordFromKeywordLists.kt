/*
 * Pairs a keyword with its subscription, matched by the keyword's name against signifier_target.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.KeywordEntity
import app.entity.SubscribedKeywordEntity

/**
 * subscribedKeyword is null when no subscription row matches the name.
 */
data class KeywordFromKeywordLists(
    @Embedded val keyword: KeywordEntity,
    @Relation(
        entity = SubscribedKeywordEntity::class,
        parentColumn = "name",
        entityColumn = "signifier_target"
    )
    val subscribedKeyword: SubscribedKeywordEntity?
)
