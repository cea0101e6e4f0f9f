package app.report2

import app.paging2.AbstractTask

/**
 * Runs [action] with [task]
 */

class ActionRunner(private val action: (AbstractTask) -> Unit, private val task: AbstractTask) : () -> Unit {

    /** Run the action provided in the constructor */

    override operator fun invoke() = action(task)
}
