package tg

abstract class a_2(
    name: String,
    @JvmField
    val b: Boolean,
) {
    @JvmField
    var c: c_2? = null

    @JvmField
    val a: String = name

    /**
     * Starts at -1L, meaning no next run time has been set.
     */
    @JvmField
    var d = -1L

    /**
     * Returns the delay in nanoseconds until this task should next be run, or -1L if it shouldn't be
     * run again.
     */
    abstract fun a(): Long

    /**
     * Uses the name, so logs and thread dumps show the task by name.
     */
    final override fun toString() = a
}
