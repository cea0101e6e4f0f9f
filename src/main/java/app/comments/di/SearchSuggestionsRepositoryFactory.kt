/*
 * Each get call resolves its providers in the same order LorlazaComponents takes its arguments. It
 * casts each value to a concrete type and passes them on positionally. The parameter names speak
 * of search suggestion storage, but the casts alone decide the expected types. A provider bound to
 * another type therefore makes get throw ClassCastException before anything is built. The factory
 * keeps no state besides these provider references.
 */
package app.comments.di

import app.database.LorlazaComponents
import app.database2.CountDao
import app.database2.DestinationDao
import app.database2.NotificationCountDao
import app.database2.SearchSectionFlows
import app.database2.ThreadRelationsDao2
import app.di2.DaoProvider
import app.di2.DaoProvider2
import app.di2.ProviderKeys
import app.di2.ServiceProvider2
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.sync2.DaoHolder
import app.sync2.ItemDao
import app.sync2.ItemRepository
import app.sync2.ListQueries
import app.sync2.TransactionWriter

/**
 * Builds one LorlazaComponents on each get call from eleven injected providers plus the shared
 * time provider.
 */
internal class SearchSuggestionsRepositoryFactory(
    val coroutineDispatcherProvider: dagger.internal.Provider<*>,
    val searchSuggestionsDaoProvider: dagger.internal.Provider<*>,
    val searchSuggestionsMetaDaoProvider: dagger.internal.Provider<*>,
    val searchSuggestionSectionDaoProvider: dagger.internal.Provider<*>,
    val searchSuggestionSectionItemDaoProvider: dagger.internal.Provider<*>,
    val destinationDaoProvider: DaoProvider,
    val searchSectionItemThreadSuggestionMetaDaoProvider: dagger.internal.Provider<*>,
    val pepperThreadRegularMetaDaoProvider: DaoProvider2,
    val userLightMetaDaoProvider: ServiceProvider2,
    val destinationMetaDaoProvider: DaoProvider,
    val searchSectionItemThreadSuggestionsDaoProvider: dagger.internal.Provider<*>
) : dagger.internal.Factory<Any> {
    /**
     * This is the same ProviderKeys.timeProvider that CommentRepositoryFactory uses, typed here
     * only as javax.inject.Provider. It is fixed when the object is created and cannot be
     * injected.
     */
    val timeProvider: javax.inject.Provider<*> = ProviderKeys.timeProvider
    override fun get(): Any {
        // The right-hand side still names the constructor property; the local shadows it only
        // after this line.
        val coroutineDispatcherProvider = coroutineDispatcherProvider.get() as CoroutineDispatcherProvider
        // Time is resolved second, straight after the dispatcher, so the order of get calls
        // mirrors the constructor argument order.
        val timeProvider = timeProvider.get() as Marker
        // Names and types diverge: the suggestions DAO provider must yield a SearchSectionFlows,
        // and the section item DAO provider must yield a NotificationCountDao.
        val searchSuggestionsDao = searchSuggestionsDaoProvider.get() as SearchSectionFlows
        val searchSuggestionsMetaDao = searchSuggestionsMetaDaoProvider.get() as ListQueries
        val searchSuggestionSectionDao = searchSuggestionSectionDaoProvider.get() as CountDao
        val searchSuggestionSectionItemDao = searchSuggestionSectionItemDaoProvider.get() as NotificationCountDao
        val destinationDao = destinationDaoProvider.get() as DestinationDao
        val searchSectionItemThreadSuggestionMetaDao = searchSectionItemThreadSuggestionMetaDaoProvider.get() as DaoHolder
        val pepperThreadRegularMetaDao = pepperThreadRegularMetaDaoProvider.get() as TransactionWriter
        val userLightMetaDao = userLightMetaDaoProvider.get() as ItemRepository
        val destinationMetaDao = destinationMetaDaoProvider.get() as ItemDao
        val searchSectionItemThreadSuggestionsDao = searchSectionItemThreadSuggestionsDaoProvider.get() as ThreadRelationsDao2
        // The argument order must follow the LorlazaComponents constructor. Time is second here,
        // unlike ListRepository, where it is last.
        return LorlazaComponents(
            coroutineDispatcherProvider,
            timeProvider,
            searchSuggestionsDao,
            searchSuggestionsMetaDao,
            searchSuggestionSectionDao,
            searchSuggestionSectionItemDao,
            destinationDao,
            searchSectionItemThreadSuggestionMetaDao,
            pepperThreadRegularMetaDao,
            userLightMetaDao,
            destinationMetaDao,
            searchSectionItemThreadSuggestionsDao
        )
    }
}
