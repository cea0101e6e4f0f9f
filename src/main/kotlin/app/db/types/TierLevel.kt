package app.db.types

/**
 * Loyalty tier of a user. [value] is the level number the API sends and the database stores;
 * DEFAULT stands for a user without a tier.
 */
enum class TierLevel(val value: Int) {
    DEFAULT(0),
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3);

    val level: Int
        get() = value

    companion object {
        @JvmStatic
        fun isValidLevel(level: Int): Boolean = entries.any { it.value == level }

        @JvmStatic
        fun fromLevel(level: Int): TierLevel = entries.firstOrNull { it.value == level } ?: DEFAULT
    }
}
