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
import provision.Provider2
import provision.InstanceProvider
import provider.DelegateProvider

/**
 * Parameters are typed with concrete factory classes, but each is stored as a DelegateProvider;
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
    coroutineDispatcherProvider: InstanceProvider,
) : Provider2 {
    /**
     * These fields expose the providers, not their values; nothing is resolved until get runs.
     */
    public val cleanupMetaDaoProvider: DelegateProvider = cleanupMetaDaoProvider
    public val userActivityDaoProvider: DelegateProvider = userActivityDaoProvider
    public val threadSuggestionsDaoProvider: DelegateProvider = threadSuggestionsDaoProvider
    public val additionalInfoDaoProvider: DelegateProvider = additionalInfoDaoProvider
    public val commentDaoProvider: DelegateProvider = commentDaoProvider
    public val conversationListDaoProvider: DelegateProvider = conversationListDaoProvider
    public val conversationDaoProvider: DelegateProvider = conversationDaoProvider
    public val messageDaoProvider: DelegateProvider = messageDaoProvider
    public val keywordListDaoProvider: DelegateProvider = keywordListDaoProvider
    public val keywordDaoProvider: DelegateProvider = keywordDaoProvider
    public val subscribedKeywordDaoProvider: DelegateProvider = subscribedKeywordDaoProvider
    public val threadMetadataDaoProvider: DelegateProvider = threadMetadataDaoProvider
    public val threadDaoProvider: DelegateProvider = threadDaoProvider
    public val updateDaoProvider: DelegateProvider = updateDaoProvider
    public val userListDaoProvider: DelegateProvider = userListDaoProvider
    public val userDaoProvider: DelegateProvider = userDaoProvider
    public val destinationUrlDaoProvider: DelegateProvider = destinationUrlDaoProvider
    public val destinationDaoProvider: DelegateProvider = destinationDaoProvider
    public val tierLevelInfoDaoProvider: DelegateProvider = tierLevelInfoDaoProvider
    public val coroutineDispatcherProvider: DelegateProvider = coroutineDispatcherProvider

    /**
     * Every call resolves all twenty providers afresh in argument order and builds a new bundle;
     * if one provider returns the wrong type, the ClassCastException is thrown before the bundle
     * exists.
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
