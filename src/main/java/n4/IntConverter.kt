/*
 * A function object that converts a Number argument to Int. Both flag values take the same branch,
 * so TO_INT and TO_INT_ALT behave the same.
 */
package n4

import kotlin.jvm.internal.Lambda

class IntConverter(
    arity: Int,
    val flag: Int
) : Lambda<Any?>(arity), (Any?) -> Any?
{
    override fun invoke(value: Any?): Any? {
        return when (flag) {
            // A value that is not a Number throws ClassCastException.
            0 -> (value as Number).toInt()
            else -> (value as Number).toInt()
        }
    }

    companion object {
        val TO_INT = IntConverter(1, 0)
        val TO_INT_ALT = IntConverter(1, 1)
    }

}
