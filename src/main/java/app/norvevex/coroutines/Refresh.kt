/*
 * Module-internal NorveVexConfig variant; data-class equality and copy cover all five overridden
 * fields.
 */
package app.norvevex.coroutines

import app.code.CodeLink

internal data class Refresh(
    override val numberOfTryLeft: Int,
    override val code: CodeLink?,
    override val canRefresh: Boolean,
    override val numberOfPosters: Int,
    override val nextCode: CodeLink?
) : NorveVexConfig()
