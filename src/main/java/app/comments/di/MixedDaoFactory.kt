/*
 * Serves as one Dagger factory for ten different objects, chosen by switchId. The private
 * constructor stores the id and three providers as primary, secondary and tertiary slots. The
 * public constructors either take an explicit id or fix it together with shared providers from
 * ProviderKeys. Each get call reads all three slots, casts them to the types that case expects and
 * builds one new object. Since a slot means something different in each case, a provider placed in
 * the wrong slot makes the cast there throw ClassCastException.
 */
package app.comments.di

import android.content.Context
import app.account.session.AuthenticatedUserRepository
import app.account.session.PostDeviceStore
import app.account.session.UserPrivacyStore
import app.database.DataSourceRepository
import app.database.LorlazaRepository
import app.database.MessageDependencies
import app.database.SearchHistoryDaoBundle
import app.database.SponsoredItemsStore
import app.database.SyncBundle
import app.database.SyncHolder
import app.database.SyncTaskHolder
import app.database2.AndroidTemplateNotificationDao
import app.database2.DestinationDao
import app.database2.GroupDao
import app.database2.ReminderDao
import app.database2.SearchHistoryDao
import app.database2.ThreadDao
import app.database2.ThreadListDao2
import app.database2.ThreadRelationsDao
import app.di2.ProviderKeys
import app.di2.ServiceFactory
import app.di2.ServiceProvider2
import app.flow2.CoroutineDispatcherProvider
import app.gallery3.GalleryUploadRepository
import app.gallery3.UploadRemoteDataStore
import app.mapper2.DataToRecordMapper
import app.mapper2.ListRecordMapper
import app.paging2.Marker
import preferences.DeviceInfoLocalStore
import app.privacy.ConsentRepository
import app.store.ItemStore
import app.usecase.UserCompositeLocalDataStore

/**
 * The slots are typed javax.inject.Provider, and the public constructors pass
 * dagger.internal.Provider values into them, so those are accepted as javax.inject.Provider.
 */
class MixedDaoFactory private constructor(
    private val switchId: Int,
    private val primaryProvider: javax.inject.Provider<*>,
    private val secondaryProvider: javax.inject.Provider<*>,
    private val tertiaryProvider: javax.inject.Provider<*>
) : dagger.internal.Factory<Any> {

    /**
     * This constructor takes the id last and passes everything through unchanged. It is the only
     * way to reach cases 1, 2, 4 to 7 and the fallback, since the other constructors fix the id at
     * 8, 3 or 0. The case 8 and case 3 constructors both take two arguments and differ only in the
     * type of the first, ServiceProvider2 against ServiceFactory, so that type alone picks the
     * case.
     */
    constructor(
        primaryProvider: dagger.internal.Provider<*>,
        secondaryProvider: dagger.internal.Provider<*>,
        tertiaryProvider: dagger.internal.Provider<*>,
        switchId: Int
    ) : this(switchId, primaryProvider, secondaryProvider, tertiaryProvider)

    // Case 8: context, shared time provider, user privacy choices DAO.
    constructor(
        userZalleTorDaoProvider: ServiceProvider2,
        contextProvider: dagger.internal.Provider<*>
    ) : this(8, contextProvider, ProviderKeys.timeProvider, userZalleTorDaoProvider)

    // Case 3: shared time provider, dispatcher provider, context.
    constructor(
        contextProvider: ServiceFactory,
        coroutineDispatcherProviderProvider: dagger.internal.Provider<*>
    ) : this(3, ProviderKeys.timeProvider, coroutineDispatcherProviderProvider, contextProvider)

    // Case 0: lorlaza message DAO with the shared lorlaza mappers.
    constructor(
        lorlazaMessageDaoProvider: dagger.internal.Provider<*>
    ) : this(
        0,
        lorlazaMessageDaoProvider,
        ProviderKeys.lorlazaMessageToLorlazaMessageEntityMapper,
        ProviderKeys.lorlazaMessageEntityToLorlazaMessageMapper
    )

    /**
     * Every branch reads its slots in order and returns at once, so exactly one object is built
     * per call.
     */
    override fun get(): Any {
        when (switchId) {
            0 -> {
                // The case 0 constructor fills the second and third slots with the two
                // ProviderKeys lorlaza mappers, so callers supply only this DAO provider.
                val lorlazaMessageDao = primaryProvider.get() as ThreadListDao2
                val lorlazaMessageToLorlazaMessageEntityMapper = secondaryProvider.get() as ListRecordMapper
                val lorlazaMessageEntityToLorlazaMessageMapper = tertiaryProvider.get() as DataToRecordMapper
                return MessageDependencies(
                    lorlazaMessageDao,
                    lorlazaMessageToLorlazaMessageEntityMapper,
                    lorlazaMessageEntityToLorlazaMessageMapper
                )
            }
            1 -> {
                val context = primaryProvider.get() as Context
                val coroutineDispatcherProvider = secondaryProvider.get() as CoroutineDispatcherProvider
                // This is the only nullable cast: a null from the third slot is passed on as the
                // store name, while a null in any other slot fails its non-null cast.
                val storeName = tertiaryProvider.get() as String?
                return DeviceInfoLocalStore(context,coroutineDispatcherProvider, storeName)
            }
            2 -> {
                val coroutineDispatcherProvider = primaryProvider.get() as CoroutineDispatcherProvider
                val groupDao = secondaryProvider.get() as GroupDao
                val threadListDao = tertiaryProvider.get() as ThreadDao
                return SyncTaskHolder(coroutineDispatcherProvider, groupDao, threadListDao)
            }
            3 -> {
                // This matches the case 3 constructor, which puts ProviderKeys.timeProvider first,
                // the dispatcher provider second and the context provider third.
                val timeProvider = primaryProvider.get() as Marker
                val coroutineDispatcherProvider = secondaryProvider.get() as CoroutineDispatcherProvider
                val context = tertiaryProvider.get() as Context
                return PostDeviceStore(timeProvider, coroutineDispatcherProvider, context)
            }
            4 -> {
                val coroutineDispatcherProvider = primaryProvider.get() as CoroutineDispatcherProvider
                val searchHistoryDao = secondaryProvider.get() as SearchHistoryDao
                // DestinationDao sits in the third slot here but in the second for cases 5 and 6,
                // so the same destination provider must be passed in a different position for this
                // id.
                val destinationDao = tertiaryProvider.get() as DestinationDao
                return SearchHistoryDaoBundle(coroutineDispatcherProvider, searchHistoryDao, destinationDao)
            }
            5 -> {
                val coroutineDispatcherProvider = primaryProvider.get() as CoroutineDispatcherProvider
                val destinationDao = secondaryProvider.get() as DestinationDao
                val criteriaSponsoredThreadDao = tertiaryProvider.get() as ThreadRelationsDao
                return SponsoredItemsStore(coroutineDispatcherProvider, destinationDao, criteriaSponsoredThreadDao)
            }
            6 -> {
                val threadReminderDao = primaryProvider.get() as ReminderDao
                val destinationDao = secondaryProvider.get() as DestinationDao
                val androidTemplateNotificationDao = tertiaryProvider.get() as AndroidTemplateNotificationDao
                return SyncBundle(threadReminderDao, destinationDao, androidTemplateNotificationDao)
            }
            7 -> {
                val galleryImageFileUploadRemoteDataStore = primaryProvider.get() as UploadRemoteDataStore
                val galleryItemListLocalDataStore = secondaryProvider.get() as ItemStore
                val threadLocalDataStore = tertiaryProvider.get() as DataSourceRepository
                return GalleryUploadRepository(galleryImageFileUploadRemoteDataStore, galleryItemListLocalDataStore, threadLocalDataStore)
            }
            8 -> {
                // This matches the case 8 constructor, which moves its second argument, the
                // context provider, into the first slot, ProviderKeys.timeProvider into the second
                // and the privacy DAO provider into the third.
                val context = primaryProvider.get() as Context
                val timeProvider = secondaryProvider.get() as Marker
                val userZalleTorDao = tertiaryProvider.get() as ConsentRepository
                return UserPrivacyStore(context, timeProvider, userZalleTorDao)
            }
            else -> {
                // Every id other than 0 to 8, for example 9 or -1, reaches this branch because no
                // earlier branch matches it.
                val authenticatedUserPreferencesLocalDataStore = primaryProvider.get() as AuthenticatedUserRepository
                val userLocalDataStore = secondaryProvider.get() as LorlazaRepository
                val tierLevelLocalDataStore = tertiaryProvider.get() as SyncHolder
                return UserCompositeLocalDataStore(
                    authenticatedUserPreferencesLocalDataStore,
                    userLocalDataStore,
                    tierLevelLocalDataStore
                )
            }
        }
    }
}
