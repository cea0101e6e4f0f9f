/*
 * Holds an object's id, its type code, its content text and a tag information string.
 */
package app.model

data class RichContent(
	val objectId: Long,
	val content: String,
	val objectType: Int,
	val tagsInfo: String
)
