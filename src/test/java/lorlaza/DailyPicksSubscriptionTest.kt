package lorlaza

import android.app.Application
import androidx.room.Room
import apiserver.PepperApiServer
import app.account.session.LorlazaPreferences
import app.account.session.PepperPreferences
import app.account.session.PepperUserActivityTracker
import app.account.session.UserActivityCounterStore
import app.api.ApiEndpoints
import app.database.MessageDependencies
import app.headers.CounterHeaderUtils
import app.lorlaza.data.LorlazaRepositoryImpl
import app.mapper.LorlazaHomeMapper
import app.mapper.LorlazaSubscriptionMapper
import app.mapper.LorlazaSubscriptionStatusMapper
import app.mapper2.DataToRecordMapper
import app.mapper2.ListRecordMapper
import app.merge.OnboardingActionHandler
import app.network.api.AuthApi
import app.network.api.LorlazaHomeRemoteDataStoreImpl
import app.network.api.LorlazaService
import app.paging2.Success
import app.paging2.SystemClock2
import com.pelnono.database.PepperDatabase
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.DealbotMessageMapper
import notifications.lorlaza.OnboardingStep
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.ConfigurationStore
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Job 12: a signed-in user subscribes to the daily picks (the API keeps it, the app's state follows) and reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyPicksSubscriptionTest {
    @Test
    fun subscribingAndReadingTheDailyPicks() = runBlocking {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val base = ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        val prefsDb = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).allowMainThreadQueries().build()
        val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
            .add(CriteriaApiRepresentationJsonAdapter()).build()
        var token: String? = null
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "OAuth oauth_token=\"$it\"").build() } ?: request)
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(base).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val auth = retrofit.create(AuthApi::class.java)
        auth.signUpOrLogin(false, "email", "picks@deals.example", null, null, null, null, null, null, null, "{}").execute()
        token = auth.signUpOrLogin(false, "sign_up", "picks@deals.example", "picker", "secret99", null, null, null, true, null, "{}")
            .execute().body()!!.data.screenInformation.user!!.accessToken!!.token

        val pepperPreferences = PepperPreferences(context)
        val lorlaza = LorlazaRepositoryImpl(
            LorlazaHomeRemoteDataStoreImpl(retrofit.create(LorlazaService::class.java), CounterHeaderUtils(),
                LorlazaHomeMapper(LorlazaSubscriptionStatusMapper(), DealbotMessageMapper()),
                LorlazaSubscriptionMapper(LorlazaSubscriptionStatusMapper()), moshi),
            MessageDependencies(db.threadListDao2(), ListRecordMapper(), DataToRecordMapper()),
            LorlazaPreferences(context),
            PepperUserActivityTracker(ConfigurationStore { pepperPreferences },
                UserActivityCounterStore(prefsDb.userActivityCounterDao()), pepperPreferences, SystemClock2()),
            DealbotMessageMapper())
        val subscriptionState = LorlazaFetcher(lorlaza)
        // Never asked: the screen starts with the onboarding.
        assertEquals(Success(OnboardingStep.ONBOARDING), subscriptionState.loadDeals(Unit).first())

        // The subscribe button's step.
        val result = OnboardingActionHandler(lorlaza).execute(OnboardingStep.SUBSCRIBED)
        assertEquals(Success(Unit), result)
        assertEquals(Success(OnboardingStep.SUBSCRIBED), subscriptionState.loadDeals(Unit).first())
        val home = OkHttpClient().newCall(Request.Builder().url(base + "lorlaza/home")
            .header("Authorization", "OAuth oauth_token=\"$token\"").build()).execute().body!!.string()
        assertTrue(home, home.contains("\"subscription_status\":\"subscribed\""))
        // Reading: the first page of the picks (the server's hot threads) is kept for the list.
        assertEquals(Success(Unit), lorlaza.saveMessages(true, lorlaza.remoteDataStore.getLorlazaHome()))
        db.query("SELECT COUNT(*) FROM lorlaza_messages", null).use { assertTrue(it.moveToFirst() && it.getInt(0) > 0) }
        db.close()
        prefsDb.close()
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
