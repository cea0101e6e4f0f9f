/*
 * Bundles a keyword's text, temperature, instant-email choice and context, with a nullable hash
 * and keywordId.
 */
package app.coroutine

import app.model.OcularContext

data class SubscribeToKeywordUseCaseParams(
    val keyword: String,
    val temperature: Int,
    val instantEmail: Boolean,
    val hash: String?,
    val ocularContext: OcularContext,
    val keywordId: Long?
)
