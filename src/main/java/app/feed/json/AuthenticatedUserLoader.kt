package app.feed.json

import app.account.session.AuthenticatedUserRepository
import app.coroutines.createTask
import app.entity.AuthenticatedUserEntity
import app.paging2.AbstractTask
import app.usecase.DelayProvider
import com.pelnono.apps.android.app.PepperApplication

/**
 * Supplies the authenticated user as a task run on the repository's scheduler.
 */
class AuthenticatedUserLoader : DelayProvider {
    override fun delay(timeoutMillis: Long): AbstractTask<AuthenticatedUserEntity> {
        val authenticatedUserDao = PepperApplication.preferencesStatic.authenticatedUserDao()
        val scheduler = AuthenticatedUserRepository.scheduler
        // The DAO lookup runs inside the task, so it happens on that scheduler rather than on the
        // caller's thread.
        return createTask({ authenticatedUserDao.getUser(timeoutMillis) }, scheduler)
    }
}
