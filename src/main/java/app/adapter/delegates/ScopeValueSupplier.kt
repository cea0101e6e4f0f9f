/*
 * Supplies a value from owner on each call: selectors 1, 3, 5, 7 and 9 call q(), while every other
 * value, including negatives and 10 upward, calls k().
 */
package app.adapter.delegates

class ScopeValueSupplier(private val owner: e.k_2, private val selector: Int): () -> Any? {
    override fun invoke(): Any? {
        return when(selector) {
            0 -> owner.k()
            1 -> owner.q()
            2 -> owner.k()
            3 -> owner.q()
            4 -> owner.k()
            5 -> owner.q()
            6 -> owner.k()
            7 -> owner.q()
            8 -> owner.k()
            9 -> owner.q()
            else -> owner.k()
        }
    }
}
