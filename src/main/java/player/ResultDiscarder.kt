/*
 * Two shared callbacks that cast their argument and discard it. Kind 0 expects DrawParams and
 * returns Unit, and kind 1 expects a Number and returns null. A wrong argument type throws
 * ClassCastException.
 */
package player

import graphics.DrawParams

class ResultDiscarder private constructor(private val kind: Int) :
    (Any) -> Any? {

    override fun invoke(value: Any): Any? =
        when (kind) {
            0 -> {
                value as DrawParams
                Unit
            }
            else -> {
                (value as Number).toInt()
                null
            }
        }

    companion object {
        val UNIT_INSTANCE: ResultDiscarder = ResultDiscarder(0)
        val NULL_RESULT_INSTANCE: ResultDiscarder = ResultDiscarder(1)
    }
}
