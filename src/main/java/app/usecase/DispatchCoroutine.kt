/*
 * Thin suspend wrappers that pass through to the remote store, one for the private user and one
 * for all remote data.
 */
package app.usecase

private suspend fun UserRepositoryImpl.fetchCurrentUser() =
    remoteStore.fetchUserFullPrivate(null)

private suspend fun RemoteDataRepository.fetchRemoteData() =
    fetchAll(remoteStore)
