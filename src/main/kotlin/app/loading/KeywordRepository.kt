package app.loading

/**
 * The common supertype of the app's repositories (ThreadRepository, ThreadRepositoryImpl, UserRepositoryImpl,
 * UserRemoteStoreImpl, CoroutineBridge). No caller uses a member through it.
 */
interface KeywordRepository
