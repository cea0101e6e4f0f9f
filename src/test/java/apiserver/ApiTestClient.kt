package apiserver

import app.api.ApiEndpoints
import app.network.api.AuthApi
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The tests' way to the API replacement: the app's Retrofit services over [server] (the app's API setting points at it),
 * with the app's Moshi adapters; once [token] is set, requests carry it as the OAuth header.
 */
class ApiTestClient(server: PepperApiServer) {
    val moshi: Moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
        .add(CriteriaApiRepresentationJsonAdapter()).build()
    var token: String? = null
    val retrofit: Retrofit

    init {
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "OAuth oauth_token=\"$it\"").build() } ?: request)
        }.build()
        retrofit = Retrofit.Builder().baseUrl(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    /** Signs [name] up through the app's AuthApi (the e-mail step, then the sign-up) and answers the new user. */
    fun signUp(name: String) = retrofit.create(AuthApi::class.java).run {
        signUpOrLogin(false, "email", "$name@deals.example", null, null, null, null, null, null, null, "{}").execute()
        signUpOrLogin(false, "sign_up", "$name@deals.example", name, "secret99", null, null, null, true, null, "{}")
            .execute().body()!!.data.screenInformation.user!!
    }
}
