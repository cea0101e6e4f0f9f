package app.threaddetail

import kotlinx.coroutines.CoroutineScope

/**
 * Pairs a suspend block with what to do after it succeeds and after it fails. Both strategies
 * default to one shot on success and retry on failure; equality and hash cover the two strategies
 * and the block, which compares by the block's own equals.
 */
class ScreenPostedTrigger(
    val onSuccessStrategy: SuccessStrategy = SuccessStrategy.ONE_SHOT,
    val onFailureStrategy: FailureStrategy = FailureStrategy.RETRY,
    val block: suspend CoroutineScope.() -> Unit
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenPostedTrigger) return false

        if (onSuccessStrategy != other.onSuccessStrategy) return false
        if (onFailureStrategy != other.onFailureStrategy) return false
        if (block != other.block) return false

        return true
    }

    /**
     * Uses the same three fields as equals, keeping equal triggers at equal hashes.
     */
    override fun hashCode(): Int {
        var result = onSuccessStrategy.hashCode()
        result = 31 * result + onFailureStrategy.hashCode()
        result = 31 * result + block.hashCode()
        return result
    }

    override fun toString(): String =
        "ScreenPostedTrigger(onSuccessStrategy=$onSuccessStrategy, onFailureStrategy=$onFailureStrategy, block=$block)"
}
