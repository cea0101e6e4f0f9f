package app.network.api;

import com.pelnono.presentation.thread.hottest.TimeFrame;
import com.pelnono.presentation.thread.hottest.TimeFrameCriteriaKt;
import apiserver.PepperApiServer;
import app.api.ApiEndpoints;
import app.network.UserAgentInterceptor;
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory;
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter;
import com.pelnono.network.adapter.PostThreadRequestApiRepresentationJsonAdapterFactory;
import com.pelnono.network.adapter.RawJsonAdapter;
import com.pelnono.network.adapter.VoidJsonAdapter;
import com.pelnono.network.apirepresentation.ApiErrorRepresentation;
import com.pelnono.network.apirepresentation.ApiErrorRepresentationKt;
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.CommentAdditionalDataApiRepresentation;
import com.pelnono.network.apirepresentation.CommentApiRepresentation;
import com.pelnono.network.apirepresentation.CriteriaApiRepresentation;
import com.pelnono.network.apirepresentation.MssuApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadAdditionalDataApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadApiRepresentation;
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentation;
import com.pelnono.network.retrofit.JsonStringConverterFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's services against the replacement of its API (stubs/server), started in-process: the
 * Retrofit services, Moshi adapters and the pepper.api.base setting as the app builds them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public final class ApiReplacementTest {
    private PepperApiServer server;
    private Moshi moshi;
    private String token;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        server = PepperApiServer.start(0);
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl());
        // The adapters the app registers on its Moshi (RepositoryFactory, case 1).
        moshi = new Moshi.Builder()
                .add(new ApiErrorRepresentationJsonAdapterFactory())
                .add(new PostThreadRequestApiRepresentationJsonAdapterFactory())
                .add(new VoidJsonAdapter())
                .add(new RawJsonAdapter())
                .add(new CriteriaApiRepresentationJsonAdapter())
                .build();
        // The app's client starts with its User-Agent; signed requests carry the user's token as
        // oauth_token, as the app's signing does.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor("com.tippingcanoe.hukd", "7.05.02", 70502, "test", 2f))
                .addInterceptor(chain -> token == null ? chain.proceed(chain.request())
                        : chain.proceed(chain.request().newBuilder()
                                .header("Authorization", "OAuth oauth_token=\"" + token + "\"").build()))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"))
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addConverterFactory(new JsonStringConverterFactory())
                .build();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiEndpoints.SETTING);
        server.stop();
    }

    @Test
    public void signedUpUserCommentsOnTheHottestThread() throws Exception {
        AuthApi auth = retrofit.create(AuthApi.class);
        MssuApiRepresentation step = auth.signUpOrLogin(false, "email", "reader@deals.example", null, null,
                null, null, null, null, null, "{}").execute().body().getData();
        assertEquals("sign_up", step.getNextScreen());
        MssuApiRepresentation signedUp = auth.signUpOrLogin(false, "sign_up", "reader@deals.example", "reader",
                "secret99", null, null, null, true, null, "{}").execute().body().getData();
        UserFullPrivateApiRepresentation me = signedUp.getScreenInformation().getUser();
        token = me.getAccessToken().getToken();

        // The hot tab, as the app's thread list asks for it: hottest first.
        ThreadService threads = retrofit.create(ThreadService.class);
        CriteriaApiRepresentation hot = new CriteriaApiRepresentation(null, "hot", null, null, null, null,
                null, null, null, null, null, null, null, null, null, null);
        ApiSuccessRepresentation<List<ThreadApiRepresentation>, ThreadAdditionalDataApiRepresentation> hottestFirst =
                threads.listThreads(null, hot, false, 20, null, null, null).execute().body();
        List<ThreadApiRepresentation> list = hottestFirst.getData();
        assertTrue(list.size() > 1);
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).getTemperatureRating() >= list.get(i).getTemperatureRating());
        }
        ThreadApiRepresentation hottest = list.get(0);
        assertEquals(hottest.getId(), hottestFirst.getAdditionalData().getThreadListingContext().getContextItems().get(0).getThreadId());
        // The Home tab's hottest list of all time, with the tab the app sends for it (TimeFrame.toHottestFilter).
        CriteriaApiRepresentation allTime = new CriteriaApiRepresentation(null, TimeFrameCriteriaKt.toHottestFilter(TimeFrame.OVERALL).getValue(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        List<ThreadApiRepresentation> allTimeList = threads.listThreads(null, allTime, false, 20, null, null, null).execute().body().getData();
        assertTrue(allTimeList.size() > 1);
        for (int i = 1; i < allTimeList.size(); i++) {
            assertTrue(allTimeList.get(i - 1).getTemperatureRating() >= allTimeList.get(i).getTemperatureRating());
        }

        CommentApi comments = retrofit.create(CommentApi.class);
        MediaType text = MediaType.get("text/plain");
        CommentApiRepresentation posted = comments.createThreadComment(hottest.getId(), "form-1", null,
                RequestBody.create("Bought it, works well.", text), RequestBody.create("newest", text),
                Collections.emptyMap(), RequestBody.create("{}", text)).execute().body().getData();
        assertEquals("Bought it, works well.", posted.getContentUnformatted());
        assertEquals("reader", posted.getUser().getUsername());

        ApiSuccessRepresentation<List<CommentApiRepresentation>, CommentAdditionalDataApiRepresentation> listing =
                comments.getThreadComments(hottest.getId(), "newest", null, null, null, null, null, false, false, 20, true)
                        .execute().body();
        assertEquals(posted.getId(), listing.getData().get(0).getId());
        assertEquals(posted.getId(), listing.getAdditionalData().getCommentListingContext().getContextItems().get(0).getCommentId());
    }

    @Test
    public void commentWithoutSigningInIsRefusedWithTheApiError() throws Exception {
        CommentApi comments = retrofit.create(CommentApi.class);
        MediaType text = MediaType.get("text/plain");
        Response<ApiSuccessRepresentation<CommentApiRepresentation, Void>> response = comments.createThreadComment(
                1005, "form-2", null, RequestBody.create("Anonymous", text), null, Collections.emptyMap(), null).execute();
        assertFalse(response.isSuccessful());
        assertEquals(401, response.code());
        JsonAdapter<ApiErrorRepresentation<Void>> adapter =
                moshi.adapter(Types.newParameterizedType(ApiErrorRepresentation.class, Void.class));
        ApiErrorRepresentation<Void> error = adapter.fromJson(response.errorBody().string());
        assertNotNull(error);
        assertEquals(Integer.valueOf(401), ApiErrorRepresentationKt.errorCodeOrNull(error));
        assertTrue(ApiErrorRepresentationKt.errorMessageOrNull(error).contains("signed in"));
    }
}
