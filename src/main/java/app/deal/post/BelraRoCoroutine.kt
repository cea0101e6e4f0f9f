/*
 * Turns one BelraRoRequest stage into a GalleryLoadResult and emits it into a LiveData builder
 * scope. Success data becomes field models, built on analytics.default. An error becomes an
 * ErrorEffect carrying its message, and loading becomes BelraRoLoading.
 */
package app.deal.post

import androidx.lifecycle.LiveDataScope
import belraro.state.ErrorEffect
import belraro.state.RequestErrorState
import belraro.state.LoadingState
import belraro.state.SuccessState
import app.deal.state.BelraRoLoading
import belraro.state.BelraRoRequest
import belraro.state.GalleryLoadResult
import kotlinx.coroutines.withContext

internal suspend fun MerchantFormViewModel.runBelraRo(
    stage: BelraRoRequest,
    scope: LiveDataScope<GalleryLoadResult>,
) {
    // BelraRoRequest is an open (Java) class: a request of another kind emits nothing.
    val loadResult = when (stage) {
        is SuccessState -> {
            // withContext switches back to the caller's context before the emit at the end runs.
            withContext(analytics.default) {
                buildFieldModels(stage.galleryImages)
            }
        }
        is RequestErrorState -> {
            ErrorEffect(stage.message)
        }
        is LoadingState -> {
            BelraRoLoading
        }
        else -> return
    }

    scope.emit(loadResult)
}
