package csat

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import apiserver.PepperApiServer
import app.common.navigation.Close
import app.common.navigation.GlobalErrorMapperFactory
import app.flow2.CoroutineDispatcherProvider
import app.network.api.CsatApi
import app.network.api.CsatApiFactory
import com.pelnono.presentation.csat.ShowCsatParams
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.VoidJsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import usecase.SendCsatSurveyUseCase

/** Job 54: a rated CSAT survey is posted to the API (csat/rating); the survey then thanks the user and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CsatSurveyViewModelTest {
    @Test
    fun ratedSurveyIsSentThenClosed() {
        val server = PepperApiServer.start(0)
        val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val sendSurvey = SendCsatSurveyUseCase(CsatApiFactory(retrofit.create(CsatApi::class.java), moshi))
        val state = SavedStateHandle(mapOf("state:csat_params" to ShowCsatParams(1L, CsatSource.NEW_POST_DEAL),
            "state:rating" to 4, "state:user_message" to "Quick to post"))
        val viewModel = CsatSurveyViewModel(state, GlobalErrorMapperFactory(), CoroutineDispatcherProvider(), sendSurvey)
        val events = mutableListOf<Item>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.events.collect { events.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.submitCsatSurvey()
        val deadline = System.currentTimeMillis() + 10_000
        while (events.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(events[0] is ShowSuccessSnackbar)
        assertEquals(CsatTracker(Close), events[1])
        assertEquals(CsatStatusDisabled, viewModel.uiState.value.submittableState)
        scope.cancel()
        server.stop()
    }
}
