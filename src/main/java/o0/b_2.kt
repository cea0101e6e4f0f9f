/*
 * Stores the last state passed to k and calls O only when it changes.
 */
package o0

class b_2 : k0.k_2(), d_2 {
    var P: s_2? = null
    lateinit var O: (s_2) -> Unit

    override fun k(newState: s_2) {
        when {
            P != newState -> {
                P = newState
                O.invoke(newState)
            }
        }
    }
}
