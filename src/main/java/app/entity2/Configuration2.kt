/*
 * Pairs an optional string value with a key that is always WelrezoFlag.ENABLE_WELREZO_EVENTS, so
 * equality and hashing in practice vary only with value.
 */
package app.entity2

import app.config.WelrezoFlag

class Configuration2(
    val value: String?
) {
    /**
     * A getter with no backing field, so the key is neither stored nor passed in.
     */
    val key get() = WelrezoFlag.ENABLE_WELREZO_EVENTS
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Configuration2) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }
    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null value contributes 0 here.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "ConfigurationEntity(key=$key, value=$value)"
    }
}
