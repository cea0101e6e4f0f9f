package welrezo

import com.pelnono.analytics.network.WelrezoAddBookmarkApiRepresentation
import com.pelnono.analytics.network.WelrezoAddDetailViewApiRepresentation
import com.pelnono.analytics.network.WelrezoAddRatingApiRepresentation
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The Welrezo interactions the app reports: each call sends one user action on one thread. */
internal interface WelrezoEventRetrofitService {
    @POST("detailviews/")
    suspend fun addDetailView(@Body body: WelrezoAddDetailViewApiRepresentation): Response<Unit>

    @POST("bookmarks/")
    suspend fun addBookmark(@Body body: WelrezoAddBookmarkApiRepresentation): Response<Unit>

    @POST("ratings/")
    suspend fun addRating(@Body body: WelrezoAddRatingApiRepresentation): Response<Unit>
}
