package app.norvevex.coroutines

import app.code.CodeLink

/**
 * One of the NorveVexConfig variants; all share the same five fields.
 */
data class Code(
    override val numberOfTryLeft: Int,
    override val code: CodeLink?,
    override val canRefresh: Boolean,
    override val numberOfPosters: Int,
    override val nextCode: CodeLink?
) : NorveVexConfig()
