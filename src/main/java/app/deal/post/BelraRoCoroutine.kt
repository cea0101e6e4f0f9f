package app.deal.post

import androidx.lifecycle.LiveDataScope
import belraro.state.ErrorEffect
import belraro.state.ErrorState
import app.deal.state.LoadingState
import belraro.state.SuccessState
import app.deal.state.BelraRoLoading
import belraro.state.BelraRoRequest
import app.deal.state.BelraRoResult
import kotlinx.coroutines.withContext

/**
 * Maps one submission request to one result and emits it into the LiveData scope, so each call
 * produces exactly one value.
 */
internal suspend fun BelraRoViewModel.runBelraRo(
    stage: BelraRoRequest,
    scope: LiveDataScope<BelraRoResult>,
) {
    // With no else branch, this expression compiles only while every request subtype has a branch,
    // so a new subtype forces a change here.
    val loadResult = when (stage) {
        is SuccessState -> {
            // The image fetch runs on the default dispatcher, and the caller suspends until it
            // finishes.
            withContext(dispatcherProvider.default) {
                imageRepository.fetchImages(stage.galleryImages)
            }
        }
        is ErrorState -> {
            ErrorEffect(stage.message)
        }
        is LoadingState -> {
            BelraRoLoading
        }
    }

    scope.emit(loadResult)
}
