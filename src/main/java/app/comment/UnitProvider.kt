package app.comment

/**
 * Every instance returns the same value, so the two companion instances are interchangeable.
 */
class UnitProvider : () -> Any {

    companion object {
        val INSTANCE_ZERO = UnitProvider()
        val INSTANCE_ONE = UnitProvider()
    }

    // Shared empty collection instance from the Kotlin collections library
    override fun invoke(): Any = emptyList<Any?>()
}
