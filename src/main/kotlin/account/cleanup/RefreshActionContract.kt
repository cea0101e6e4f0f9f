package account.cleanup

import app.paging2.AbstractTask

/** Fetches the user again when someone is signed in ([ListRefreshAction]). */
interface RefreshActionContract {
    suspend operator fun invoke(params: RefreshParams): AbstractTask
}
