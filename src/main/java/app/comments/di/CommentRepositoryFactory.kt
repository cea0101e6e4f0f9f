/*
 * Builds a fresh ListRepository on each get call. It resolves fourteen constructor providers plus
 * a shared time provider and casts each value to the concrete type ListRepository takes. The
 * factory keeps only these provider references. Whether the objects passed in are new or reused
 * depends on the providers themselves. If a provider yields an object of another type, its cast
 * throws ClassCastException and get fails before ListRepository is built.
 */
package app.comments.di

import app.database.ListRepository
import app.database2.CommentDao
import app.database2.CommentListDao
import app.database2.HighlightedCommentDao
import app.database2.MaintenanceDao
import app.database2.PinnedCommentDao
import app.database2.PostedCommentDao
import app.deletion.DeleteWithDependenciesDaoWrapper
import app.di2.DaoProvider
import app.di2.DaoProvider2
import app.di2.DependencyFactory3
import app.di2.ProviderKeys
import app.di2.RepositoryProvider
import app.di2.ServiceProvider
import app.di2.ServiceProvider2
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.sync2.DaoRegistry2
import app.sync2.ItemDao
import app.sync2.ItemRepository
import app.sync2.ThreadUserDao
import app.sync2.TransactionWriter
import app.sync2.UserFullMetaDao

/**
 * Each parameter type only promises a get method. The cast in get decides which concrete type the
 * value must have, not the parameter type or its name.
 */
class CommentRepositoryFactory(
    val coroutineDispatcherProvider: dagger.internal.Provider<*>,
    val commentMetaDaoProvider: DaoProvider,
    val commentListMetaDaoProvider: DependencyFactory3,
    val userFullMetaDaoProvider: ServiceProvider2,
    val userLightMetaDaoProvider: ServiceProvider2,
    val destinationMetaDaoProvider: DaoProvider,
    val threadRegularMetaDaoProvider: DaoProvider2,
    val highlightedCommentListDaoProvider: DaoProvider,
    val commentListDaoProvider: DependencyFactory3,
    val pinnedCommentListDaoProvider: DaoProvider2,
    val postedCommentListDaoProvider: DaoProvider2,
    val commentGapDaoProvider: DependencyFactory3,
    val commentDaoProvider: DependencyFactory3,
    val deleteWithDependenciesDaoWrapperProvider: RepositoryProvider
) : dagger.internal.Factory<Any> {
    /**
     * This comes from ProviderKeys rather than the constructor, so every instance of this factory
     * uses the same time provider object.
     */
    val timeProvider: ServiceProvider = ProviderKeys.timeProvider
    override fun get(): Any {
        // A local is not in scope in its own initializer, so the right-hand side reads the
        // constructor property, and from here on the name means the resolved value. The time
        // provider further down follows the same pattern.
        val coroutineDispatcherProvider = coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
        // Property names and cast types differ, for example the comment meta DAO provider must
        // yield a ThreadUserDao; only the cast has to match what the provider returns.
        val threadMetaDao = commentMetaDaoProvider.get() as ThreadUserDao
        val threadListMetaDao = commentListMetaDaoProvider.get() as DaoRegistry2
        val userFullMetaDao = userFullMetaDaoProvider.get() as UserFullMetaDao
        val userLightMetaDao = userLightMetaDaoProvider.get() as ItemRepository
        val destinationMetaDao = destinationMetaDaoProvider.get() as ItemDao
        val threadRegularMetaDao = threadRegularMetaDaoProvider.get() as TransactionWriter
        val highlightedCommentListDao = highlightedCommentListDaoProvider.get() as HighlightedCommentDao
        val threadListDao = commentListDaoProvider.get() as CommentListDao
        val pinnedThreadListDao = pinnedCommentListDaoProvider.get() as PinnedCommentDao
        val postedCommentListDao = postedCommentListDaoProvider.get() as PostedCommentDao
        val threadGapDao = commentGapDaoProvider.get() as MaintenanceDao
        val threadDao = commentDaoProvider.get() as CommentDao
        val deleteWithDependenciesDaoWrapper = deleteWithDependenciesDaoWrapperProvider.get() as DeleteWithDependenciesDaoWrapper
        val timeProvider = timeProvider.get() as Marker
        // Arguments are positional and must follow the ListRepository constructor order, with the
        // time marker last.
        return ListRepository(
            coroutineDispatcherProvider,
            threadMetaDao,
            threadListMetaDao,
            userFullMetaDao,
            userLightMetaDao,
            destinationMetaDao,
            threadRegularMetaDao,
            highlightedCommentListDao,
            threadListDao,
            pinnedThreadListDao,
            postedCommentListDao,
            threadGapDao,
            threadDao,
            deleteWithDependenciesDaoWrapper,
            timeProvider
        )
    }
}
