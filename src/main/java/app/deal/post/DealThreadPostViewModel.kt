package app.deal.post

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.PepperPlatformSettings
import app.display.ViewSnackbar
import app.display.ResourceId
import app.display.TextMessage
import app.flow2.CoroutineDispatcherProvider
import app.gallery2.SuggestedImageSource
import app.navigation.NavigationDispatcher
import app.paging2.Failure
import app.paging2.Success
import app.reorder.DealManager
import app.reorder.PrepareUploadImageParams
import app.reorder.PrepareUploadImageResultHandler
import app.reorder.PrepareUploadImageUseCase
import app.reorder.SubmissionFormGalleryUseCase
import app.reorder.SubmissionImageMapper
import app.shared.NOSPropertiesFastDetect
import errors.GlobalErrorMapper as ThirdPartyAuthenticatorBundle
import com.tippingcanoe.hukd.R
import feedback.errors.GenericError
import feedback.errors.MaxImagesReached
import feedback.errors.UnsupportedImageType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import belraro.state.GlobalCommandState
import belraro.state.InitialSubmissionState
import app.common.navigation.ShowSnackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted

class DealThreadPostViewModel(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val navigationDispatcher: NavigationDispatcher,
    private val submissionFormGalleryUseCase: SubmissionFormGalleryUseCase,
    private val submissionImageMapper: SubmissionImageMapper,
    private val prepareUploadImageUseCase: PrepareUploadImageUseCase,
    private val prepareUploadImageResultHandler: PrepareUploadImageResultHandler,
    private val dealManager: DealManager,
    pepperPlatformSettings: PepperPlatformSettings,
    private val globalErrorMapperFactory: GlobalErrorMapperFactory,
) : ViewModel() {

    private val eventChannel: MutableSharedFlow<GlobalCommandState> = MutableSharedFlow()

    /**
     * Emissions go to current collectors only, since the shared flow is started with a replay of
     * zero; a collector that subscribes late misses earlier snackbar commands.
     */
    val uploadFlow: SharedFlow<GlobalCommandState> = eventChannel.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
    private val _mutableState = V_2<Any>()
    val state = androidx.lifecycle.o0_2.r(_mutableState, NOSPropertiesFastDetect(this, 16))

    init {
        // The startup coroutine is launched before the initial state is set, so it runs
        // independently of the state value assigned below.
        viewModelScope.launch(Dispatchers.Default, block = InitDealThreadCoroutine(this, null))
        // Observers start from InitialSubmissionState until the startup work publishes something
        // else.
        _mutableState.i(InitialSubmissionState)
    }

    val snackbarConfig = ThirdPartyAuthenticatorBundle(
        AuthenticationActionListener,
        FetchStateContinuation,
        R.dimen.deal_thread_detail_snackbar_elevation,
    )

    /**
     * Uploads a batch of image paths; an empty list returns before any work, and a failed prepare
     * step drops the whole batch silently.
     */
    suspend fun uploadImages(args: List<String>) {
        if (args.isEmpty()) return
        val images = args.map { SuggestedImageSource(it) }
        val imageUrls = when (val result = prepareUploadImageUseCase.prepareUploadImages(PrepareUploadImageParams(images))) {
            is Success -> result.value
            is Failure -> return
        }
        // imageUrls is indexed by the position in images, so the prepare result must hold one
        // entry per image in the same order.
        images.forEachIndexed { index, image ->
            when (val uploadResult = prepareUploadImageResultHandler.prepareUploadImageResult(image, imageUrls[index])) {
                is Success -> {}
                is Failure -> when (val error = uploadResult.error) {
                    // Every failing image emits its own command, so several rejected images can
                    // queue the same snackbar more than once.
                    MaxImagesReached -> eventChannel.emit(
                        ShowSnackbar(ViewSnackbar(TextMessage(ResourceId(R.string.post_deal_thread_warning_max_upload_image_reached))))
                    )

                    UnsupportedImageType -> eventChannel.emit(
                        ShowSnackbar(ViewSnackbar(TextMessage(ResourceId(R.string.post_thread_image_gallery_unsupported_type_image))))
                    )

                    is GenericError -> withContext(Dispatchers.Default, SuggestedImagesRepo(this, error.globalError, SlotFetchMode.FETCH_SLOTS, null))

                    else -> {}
                }
            }
        }
    }
}
