package app.logout

import android.app.Application
import androidx.room.Room
import apiserver.PepperApiServer
import app.account.session.AuthenticatedUserRepository
import app.account.session.LorlazaPreferences
import app.account.session.PepperPreferences
import app.account.session.PepperUserActivityTracker
import app.account.session.PostDeviceStore
import app.account.session.UserActivityCounterStore
import app.bridge.CleanAfterLogOutBridge
import app.cleanup.CleanupHolder
import app.continuation2.PostDeviceUseCase
import app.coroutine2.DeviceRepositoryImpl
import app.database.MessageDependencies
import app.database.RepositoryBundle
import app.flow2.CoroutineDispatcherProvider
import app.headers.CounterHeaderUtils
import app.lorlaza.data.LorlazaRepositoryImpl
import app.mapper.LorlazaHomeMapper
import app.mapper.LorlazaSubscriptionMapper
import app.mapper.LorlazaSubscriptionStatusMapper
import app.mapper2.DataToRecordMapper
import app.mapper2.ListRecordMapper
import app.model.AnonymousUser
import app.model.Authenticated
import app.network.api.DeviceApi
import app.network.api.DeviceApiAdapter
import app.network.api.LorlazaHomeRemoteDataStoreImpl
import app.network.api.LorlazaService
import app.paging2.Success
import app.paging2.WallClockMarker
import app.preferences.entity.CounterEntity
import app.privacy.ApprovedTrackersVersionManager
import app.privacy.GetApprovedUserZalleTorUseCase
import app.sync2.DatabaseWrapper
import com.pelnono.database.PepperDatabase
import com.pelnono.database.PepperDatabase_Impl
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import coroutine.flow.PepperPreferencesStore
import coroutine.flow.PostDevicePreferencesStore
import keys.Key
import kotlinx.coroutines.runBlocking
import mapper.DealbotMessageMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.ConfigurationStore
import preferences.DeviceInfoLocalStore
import preferences.PepperPreferencesRepository
import privacyconfig.PrivacyChoiceConfigurationProvider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import usecase.IsUserAuthenticatedUseCase
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorLocalStore
import zalletor.ZalleTorUpdater

/** Logging out clears the signed-in user's session; the app is then anonymous. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogOutUseCaseTest {
    @Test
    fun logOutClearsTheSignedInUser() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val server = PepperApiServer.start(0)
        val preferencesDb = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).allowMainThreadQueries().build()
        val pepperDb = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        val dispatchers = CoroutineDispatcherProvider()
        val clock = WallClockMarker()
        val users = preferencesDb.authenticatedUserDao()
        users.insertUsers(listOf(CounterEntity(Key.ACCESS_TOKEN, "token"), CounterEntity(Key.ACCESS_TOKEN_SECRET, "secret"),
            CounterEntity(Key.USER_ID, "42"), CounterEntity(Key.NAME, "poster")))
        val session = AuthenticatedUserRepository(dispatchers, users)
        val preferences = PepperPreferences(context)
        val tracker = PepperUserActivityTracker(ConfigurationStore { preferences },
            UserActivityCounterStore(preferencesDb.userActivityCounterDao()), preferences, clock)
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val devices = DeviceRepositoryImpl(DeviceApiAdapter(retrofit.create(DeviceApi::class.java), moshi), DeviceInfoLocalStore(context, dispatchers, null))
        val consentStore = ZalleTorLocalStore(preferencesDb.userPrivacyChoicesDao(), context.getSharedPreferences("consent", 0))
        val consent = UserZalleTorRepository(PrivacyChoiceConfigurationProvider(), consentStore)
        val lorlaza = LorlazaRepositoryImpl(
            LorlazaHomeRemoteDataStoreImpl(retrofit.create(LorlazaService::class.java), CounterHeaderUtils(),
                LorlazaHomeMapper(LorlazaSubscriptionStatusMapper(), DealbotMessageMapper()),
                LorlazaSubscriptionMapper(LorlazaSubscriptionStatusMapper()), moshi),
            MessageDependencies(pepperDb.threadListDao2(), ListRecordMapper(), DataToRecordMapper()),
            LorlazaPreferences(context), tracker, DealbotMessageMapper())
        val postDevice = PostDeviceUseCase(PepperPreferencesRepository(tracker), PostDevicePreferencesStore(PostDeviceStore(clock, dispatchers, context)),
            devices, session, consent, clock, dispatchers, lorlaza, GetApprovedUserZalleTorUseCase(ApprovedTrackersVersionManager(consent,
                PrivacyChoiceConfigurationProvider(), clock, this, ZalleTorUpdater(consentStore))))
        val cleanup = CleanupHolder(RepositoryBundle(DatabaseWrapper(pepperDb as PepperDatabase_Impl), null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, dispatchers))
        val logOut = LogOutUseCase(
            CleanAfterLogOutUseCase(UpdatePushTokenUseCase(devices, postDevice), PepperPreferencesStore(tracker), cleanup, session,
                CleanAfterLogOutBridge(context)),
            IsUserAuthenticatedUseCase(session), session,
        )
        assertTrue((session.loadAuthenticatedUsers() as Success).value is Authenticated)

        assertEquals(Success(Unit), logOut(Unit))

        assertEquals(AnonymousUser, (session.loadAuthenticatedUsers() as Success).value)
        server.stop()
        preferencesDb.close()
        pepperDb.close()
    }
}
