package app.util.comparator

/**
 * Compares comparable values; order 0 sorts ascending, any other value descending.
 */
class SortOrderComparator(order: Int) : Comparator<Any> {

    val order: Int

    init {
        this.order = order
    }

    override fun compare(lhs: Any, rhs: Any): Int {
        return when (order) {
            // Both values must be mutually Comparable, otherwise the cast or compareTo throws.
            0 -> (lhs as Comparable<Any>).compareTo(rhs)
            else -> (rhs as Comparable<Any>).compareTo(lhs)
        }
    }

    /**
     * Returns the shared opposite instance instead of wrapping this one, so reversing twice yields
     * ASCENDING or DESCENDING again.
     */
    override fun reversed(): Comparator<Any> {
        return when (order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

    companion object {

        /**
         * Comparator that sorts in ascending order.
         */
        val ASCENDING: SortOrderComparator = SortOrderComparator(0)

        /**
         * Comparator that sorts in descending order.
         */
        val DESCENDING: SortOrderComparator = SortOrderComparator(1)
    }
}
