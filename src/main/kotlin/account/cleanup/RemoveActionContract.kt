package account.cleanup

import app.paging2.AbstractTask

/** Ignores the user when someone is signed in ([ListRemoveAction]). */
interface RemoveActionContract {
    suspend operator fun invoke(params: RemoveParams): AbstractTask
}
