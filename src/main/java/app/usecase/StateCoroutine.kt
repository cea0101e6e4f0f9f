/*
 * Saves a thread user's profile and settings together through the composite store.
 */
package app.usecase

private suspend fun UserRepositoryImpl.saveUserInfo(info: ThreadUserInfo) =
    compositeStore.save(info.profile, info.settings)
