/*
 * Acts as a function object whose behaviour depends on kind. Kind 1 returns the number halved by
 * integer division, so 7 gives 3. Kinds 0 and 2 only cast to Number and return Unit, any other
 * kind casts to SheetState and returns Unit, and an argument of the wrong type fails the cast.
 */
package app.thread3

class SimpleAction(private val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when(kind) {
        1 -> (arg as Number).toInt() / 2
        0,2 -> {
            (arg as Number).toInt()
            Unit
        }
        else -> {
            arg as SheetState
            Unit
        }
    }

    companion object {
        @JvmField val discardingIntConsumer = SimpleAction(0)
        @JvmField val halvingIntMapper = SimpleAction(1)
        @JvmField val discardingIntConsumerAlt = SimpleAction(2)
        @JvmField val discardingStateConsumer = SimpleAction(3)
    }
}
