/*
 * Room table of exploration definitions, each of which may be tied to a TopDisplayEntity row by
 * topDisplayId.
 */
package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts

/**
 * Deleting or re-keying the top display cascades here, and the check is deferred until commit. A
 * null topDisplayId is not checked against the parent. A repeated analyticsScreenName breaks the
 * unique index, so that insert fails.
 */
@Entity(foreignKeys = [
    ForeignKey(
        entity = TopDisplayEntity::class,
        parentColumns = ["id"],
        childColumns = ["topDisplayId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE,
        deferred = true,
    ),
], indices = [
    Index("goToThreadId"),
    Index("topDisplayId"),
    Index("analyticsScreenName", unique = true),
])
data class ExplorationDefinitionEntity(
    @PrimaryKey val id: String,
    val whereabouts: ThreadListWhereabouts,
    val tabSetType: TabSetType? = null,
    val filterSetType: FilterSetType? = null,
    val analyticsScreenName: String,
    val topDisplayId: String? = null,
    val criteriaHash: String,
    val isFeedForYou: Boolean,
    val screenViewPixelUrl: String? = null,
    val goToThreadId: Long? = null,
)
