/*
 * Room table of top display headers, each with a title, an optional image or placeholder, and a
 * template.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate

/**
 * ExplorationDefinitionEntity rows point here by id and are cascaded on delete.
 */
@Entity
data class TopDisplayEntity(
    @PrimaryKey val id: String,
    val title: String,
    val imageUrl: String? = null,
    val imagePlaceholderType: ImagePlaceholderType? = null,
    val template: TopDisplayTemplate,
)
