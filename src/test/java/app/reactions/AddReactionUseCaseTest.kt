package app.reactions

import android.app.Application
import androidx.room.Room
import apiserver.PepperApiServer
import app.account.session.AuthenticatedUserRepository
import app.api.ApiEndpoints
import app.flow2.CoroutineDispatcherProvider
import app.model.Reaction2
import app.network.api.AuthApi
import app.network.api.CommentApi
import app.network.api.DeviceApi
import app.network.api.DeviceApiAdapter
import app.network.api.ThreadService
import app.paging2.Success
import app.preferences.entity.CounterEntity
import app.model.OcularContext
import com.pelnono.database.PepperDatabase
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.network.apirepresentation.CriteriaApiRepresentation
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import keys.Key
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.CommentRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import usecase.IsUserAuthenticatedUseCase

/** Job 22: a signed-in user likes another user's comment; the server then lists the user among its likers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddReactionUseCaseTest {
    @Test
    fun signedInUserLikesAComment() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        var token: String? = null
        val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
            .add(CriteriaApiRepresentationJsonAdapter()).build()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "OAuth oauth_token=\"$it\"").build() } ?: request)
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).addConverterFactory(JsonStringConverterFactory()).build()
        val signedIn = retrofit.create(AuthApi::class.java).signUpOrLogin(false, "login", "dealhunter@deals.example", null, "secret1",
            null, null, null, null, null, "{}").execute().body()!!.data.screenInformation!!.user!!
        token = signedIn.accessToken!!.token
        val preferencesDb = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).allowMainThreadQueries().build()
        val pepperDb = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        preferencesDb.authenticatedUserDao().insertUsers(listOf(CounterEntity(Key.ACCESS_TOKEN, token!!), CounterEntity(Key.ACCESS_TOKEN_SECRET, signedIn.accessToken.tokenSecret),
            CounterEntity(Key.USER_ID, signedIn.id.toString()), CounterEntity(Key.NAME, signedIn.username)))
        // The first hot thread with a comment (the seed's comments are the other seeded user's).
        val hot = CriteriaApiRepresentation(null, "hot", null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        val threads = retrofit.create(ThreadService::class.java).listThreads(null, hot, false, 20, null, null, null).execute().body()!!.data
        val api = retrofit.create(CommentApi::class.java)
        val comment = threads.firstNotNullOf { thread ->
            api.getThreadComments(thread.id, "newest", null, null, null, null, null, false, false, 20, true).execute().body()!!.data.firstOrNull()
        }
        // The comment store itself (CommentRemoteDataStoreImpl) is not built yet: a built store maps failures.
        val repository = CommentRepository(api, moshi, DeviceApiAdapter(retrofit.create(DeviceApi::class.java), moshi), pepperDb.commentDao(),
            app.database.LorlazaRepository(app.flow2.CoroutineDispatcherProvider(), pepperDb.userProfileDao(), pepperDb.userFullMetaDao(),
                pepperDb.userBadgeDao(), null, null, null, null, null, null, null, null, null, null, null, null, null))
        val addReaction = AddReactionUseCase(IsUserAuthenticatedUseCase(AuthenticatedUserRepository(CoroutineDispatcherProvider(),
            preferencesDb.authenticatedUserDao())), repository)

        val result = addReaction.addReaction(AddReactionParams(comment.threadId, comment.id, Reaction2.LIKE, OcularContext("{}")))

        assertEquals(Success::class.java, result.javaClass)
        val likers = api.getCommentLikers(comment.id, "newest", 1, 20).execute().body()!!.data
        assertEquals(listOf("dealhunter"), likers.map { it.username })
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
        preferencesDb.close()
        pepperDb.close()
    }
}
