package app.database

import app.model.UserListRequest
import app.paging2.AbstractTask
import app.paging2.Success
import app.storage.runOnStore
import app.threads.list.User
import safecall.readSafely
import safecall.writeSafely

/**
 * The user store's steps that app.usecase.UserRemoteStoreImpl (the user profile repository) names; each runs on the
 * IO dispatcher and answers Success, or a Failure with a DefaultError when the store throws.
 */

/** One fetched page of a user list stored under [listId] (page 1 clears the list): SaveUserListTask. */
suspend fun LorlazaRepository.toList(users: List<User>, listId: String, page: Int, pageSize: Int): AbstractTask =
    runOnStore(SaveUserListTask(users, listId, page, pageSize), this)

/** The stored rows of the list [query] names (its cacheKey is the list id), in list order, each with its user. */
suspend fun LorlazaRepository.getUsers(query: UserListRequest): AbstractTask =
    readSafely(appContext.io) { resourceStore.getUserLists(query.cacheKey) }

/** The stored user's ignored flag set (no remote call): Success(rows changed). */
suspend fun LorlazaRepository.updateUserFlag(userId: Long, enabled: Boolean): AbstractTask =
    setUserColumn("users_ignored", userId, enabled)

/** The stored user's followed flag set (no remote call): Success(rows changed). */
suspend fun LorlazaRepository.toListOfFlags(userId: Long, enabled: Boolean): AbstractTask =
    setUserColumn("users_followed", userId, enabled)

private suspend fun LorlazaRepository.setUserColumn(column: String, userId: Long, enabled: Boolean): AbstractTask =
    writeSafely(appContext.io) {
        val statement = cleanupStore.database.compileStatement("UPDATE users SET $column = ? WHERE users_id = ?")
        statement.bindLong(1, if (enabled) 1L else 0L)
        statement.bindLong(2, userId)
        Success(statement.use { it.executeUpdateDelete() })
    }

/** The user's badges stored (users_badges, in the answer's order): SaveUserBadges. Success(Unit). */
suspend fun SponsoredBundle.saveBadges(userId: Long, badges: List<badge.BadgeLight>): AbstractTask =
    writeSafely(appContext.io) {
        SaveUserBadges(badges, userId)(this)
        Success(Unit)
    }

/** The user's stored badges (users_badges rows, in their order) as light badges: LoadUserBadges. */
suspend fun SponsoredBundle.getBadges(userId: Long): AbstractTask =
    readSafely(appContext.io) { LoadUserBadges(userId)(this) }
