/*
 * Builds a RepositoryBundle from twenty providers, acting as a Dagger Factory. Nineteen of them
 * supply database objects and one supplies a CoroutineDispatcherProvider. The constructor stores
 * each argument unchanged as a property. get() reads every property once in the order of the named
 * arguments, casts each value and hands it to the RepositoryBundle constructor, so each call
 * yields a new bundle. The result has the type that DependencyFactory3 index 3 casts its input to
 * before wrapping it in a CleanupHolder.
 */
package app.di2

import app.database.RepositoryBundle
import app.database2.AdditionalInfoDao
import app.database2.BadgeDao
import app.database2.CommentDao
import app.database2.ConversationDao
import app.database2.ConversationListDao
import app.database2.DestinationDao
import app.database2.DestinationUrlDao
import app.database2.HeaderBannerTagDao
import app.database2.KeywordDao
import app.database2.KeywordListDao
import app.database2.MessageDao
import app.database2.SubscribedKeywordDao
import app.database2.ThreadExtrasDao
import app.database2.ThreadMetadataDao
import app.database2.TierLevelInfoDao
import app.database2.UpdateDao
import app.database2.UserActivityDao
import app.database2.UserProfileDao
import app.flow2.CoroutineDispatcherProvider
import app.sync2.DatabaseWrapper

/**
 * Parameters are typed with concrete factory classes, but each is stored as a javax.inject.Provider<*>;
 * only the casts in get fix which object each one must return.
 */
public class ThreadRepositoryFactory(
    cleanupMetaDaoProvider: DependencyFactory3,
    userActivityDaoProvider: UserDaoProvider,
    threadSuggestionsDaoProvider: ThreadDaoProvider,
    additionalInfoDaoProvider: DependencyFactory3,
    commentDaoProvider: DependencyFactory3,
    conversationListDaoProvider: DaoProvider,
    conversationDaoProvider: DaoProvider,
    messageDaoProvider: DaoProvider,
    keywordListDaoProvider: DaoProvider,
    keywordDaoProvider: DaoProvider,
    subscribedKeywordDaoProvider: ThreadDaoProvider,
    threadMetadataDaoProvider: ThreadDaoProvider,
    threadDaoProvider: ThreadDaoProvider,
    updateDaoProvider: ThreadDaoProvider,
    userListDaoProvider: UserDaoProvider,
    userDaoProvider: UserDaoProvider,
    destinationUrlDaoProvider: DaoProvider,
    destinationDaoProvider: DaoProvider,
    tierLevelInfoDaoProvider: ThreadDaoProvider,
    coroutineDispatcherProvider: dagger.internal.Provider<*>,
) : dagger.internal.Factory<Any> {
    /**
     * The DependencyFactory3 passed here loses its concrete type once stored. It must be built
     * with an index whose get() returns a DatabaseWrapper, because that is what get() casts this
     * value to.
     */
    public val cleanupMetaDaoProvider: javax.inject.Provider<*> = cleanupMetaDaoProvider
    public val userActivityDaoProvider: javax.inject.Provider<*> = userActivityDaoProvider
    /**
     * get() casts this provider's value to ThreadExtrasDao.
     */
    public val threadSuggestionsDaoProvider: javax.inject.Provider<*> = threadSuggestionsDaoProvider
    /**
     * Like cleanupMetaDaoProvider, this and commentDaoProvider are DependencyFactory3 instances.
     * Each must be built with the index whose accessor yields the DAO type cast to in get().
     */
    public val additionalInfoDaoProvider: javax.inject.Provider<*> = additionalInfoDaoProvider
    public val commentDaoProvider: javax.inject.Provider<*> = commentDaoProvider
    public val conversationListDaoProvider: javax.inject.Provider<*> = conversationListDaoProvider
    public val conversationDaoProvider: javax.inject.Provider<*> = conversationDaoProvider
    public val messageDaoProvider: javax.inject.Provider<*> = messageDaoProvider
    public val keywordListDaoProvider: javax.inject.Provider<*> = keywordListDaoProvider
    public val keywordDaoProvider: javax.inject.Provider<*> = keywordDaoProvider
    public val subscribedKeywordDaoProvider: javax.inject.Provider<*> = subscribedKeywordDaoProvider
    public val threadMetadataDaoProvider: javax.inject.Provider<*> = threadMetadataDaoProvider
    /**
     * get() casts this value to HeaderBannerTagDao.
     */
    public val threadDaoProvider: javax.inject.Provider<*> = threadDaoProvider
    public val updateDaoProvider: javax.inject.Provider<*> = updateDaoProvider
    /**
     * get() casts this value to BadgeDao.
     */
    public val userListDaoProvider: javax.inject.Provider<*> = userListDaoProvider
    public val userDaoProvider: javax.inject.Provider<*> = userDaoProvider
    public val destinationUrlDaoProvider: javax.inject.Provider<*> = destinationUrlDaoProvider
    public val destinationDaoProvider: javax.inject.Provider<*> = destinationDaoProvider
    public val tierLevelInfoDaoProvider: javax.inject.Provider<*> = tierLevelInfoDaoProvider
    /**
     * The only input that is not database-side. Its value becomes the bundle's
     * coroutineDispatcherProvider.
     */
    public val coroutineDispatcherProvider: javax.inject.Provider<*> = coroutineDispatcherProvider

    /**
     * Kotlin evaluates these named arguments top to bottom, so the providers are called in this
     * order. The first one that returns a mismatched type throws a ClassCastException, and the
     * later providers are not called.
     */
    override fun get(): Any =
        RepositoryBundle(
            cleanupMetaDao = cleanupMetaDaoProvider.get() as DatabaseWrapper,
            userActivityDao = userActivityDaoProvider.get() as UserActivityDao,
            threadSuggestionsDao = threadSuggestionsDaoProvider.get() as ThreadExtrasDao,
            additionalInfoDao = additionalInfoDaoProvider.get() as AdditionalInfoDao,
            commentDao = commentDaoProvider.get() as CommentDao,
            conversationListDao = conversationListDaoProvider.get() as ConversationListDao,
            conversationDao = conversationDaoProvider.get() as ConversationDao,
            messageDao = messageDaoProvider.get() as MessageDao,
            keywordListDao = keywordListDaoProvider.get() as KeywordListDao,
            keywordDao = keywordDaoProvider.get() as KeywordDao,
            subscribedKeywordDao = subscribedKeywordDaoProvider.get() as SubscribedKeywordDao,
            threadMetadataDao = threadMetadataDaoProvider.get() as ThreadMetadataDao,
            threadDao = threadDaoProvider.get() as HeaderBannerTagDao,
            updateDao = updateDaoProvider.get() as UpdateDao,
            userListDao = userListDaoProvider.get() as BadgeDao,
            userDao = userDaoProvider.get() as UserProfileDao,
            destinationUrlDao = destinationUrlDaoProvider.get() as DestinationUrlDao,
            destinationDao = destinationDaoProvider.get() as DestinationDao,
            tierLevelInfoDao = tierLevelInfoDaoProvider.get() as TierLevelInfoDao,
            coroutineDispatcherProvider = coroutineDispatcherProvider.get() as CoroutineDispatcherProvider,
        )
}
