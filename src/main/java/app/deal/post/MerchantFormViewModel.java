/*
 * Drives the image gallery of a merchant submission form. Each public method launches one suspend
 * routine in viewModelScope on the default dispatcher. Results travel through resultLiveData,
 * which a switchMap turns into a LiveData per request, and are then combined with the prefilled
 * merchant in inputState to form uiState. A coroutine launched in the constructor watches state
 * changes for as long as the view model lives, and one-off gallery commands are emitted on
 * commandsFlow and shared as stateFlow.
 */
package app.deal.post;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import androidx.lifecycle.CoroutineLiveDataKt;
import belraro.state.BelraRoRequest;
import belraro.state.GalleryLoadResult;
import app.flow2.CoroutineDispatcherProvider;
import app.ids.LongId;
import app.list.StableIdRegistry;
import app.reorder.ImageListActionRouter;
import app.reorder.PrepareUploadImageUseCase;
import app.reorder.SourceHolder;
import app.reorder.SourceWrapper;
import app.reorder.SubmissionFormGalleryUseCase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.LinkedHashMap;
import java.util.List;

import belraro.state.GalleryAction;
import belraro.state.GalleryItemsLoaded;
import belraro.state.LoadingState;

// Class: app.deal.post.MerchantFormViewModel

public final class MerchantFormViewModel extends ViewModel {

    public final StableIdRegistry repository;

    public final CoroutineDispatcherProvider analytics;

    public final PrepareUploadImageUseCase fetchUseCase;

    public final SourceWrapper saveUseCase;

    public final ImageListActionRouter validateUseCase;

    public final SubmissionFormGalleryUseCase formatUseCase;

    public final SourceHolder mapper;

    public final ImageGalleryTracker result;

    public final LinkedHashMap fieldValues;

    /**
     * Holds the prefilled merchant model, or null when there is none. It starts as null, the
     * combine below reads it, and resetFields clears it.
     */
    public final MutableStateFlow inputState;

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * value, and a value emitted while nobody is subscribed is lost.
     */
    public final MutableSharedFlow eventsFlow;

    /**
     * Configured like eventsFlow. This is the source that stateFlow shares.
     */
    public final MutableSharedFlow commandsFlow;

    /** The gallery's one-off commands (fullscreen image, image picker, draft saved): BelraRoFormFragment's ImageListEventCollector. */
    public final SharedFlow<GalleryAction> stateFlow;

    public final MutableLiveData liveState;

    public final MutableLiveData liveStateView;

    public final MutableLiveData resultLiveData;

    public final Flow resultsFlow;

    public final Flow uiState;

    public MerchantFormViewModel(
            StableIdRegistry editor,
            CoroutineDispatcherProvider settings,
            PrepareUploadImageUseCase belraRoFormSchemaUseCase,
            SourceWrapper getBelraRoFormValuesUseCase,
            ImageListActionRouter getSuggestedGamesUseCase,
            SubmissionFormGalleryUseCase getSuggestedMerchantsUseCase,
            SourceHolder submissionApiInteractor,
            ImageGalleryTracker uploadLogger) {
        super();
        LinkedHashMap fieldMap = new LinkedHashMap();
        this.repository = editor;
        this.analytics = settings;
        this.fetchUseCase = belraRoFormSchemaUseCase;
        this.saveUseCase = getBelraRoFormValuesUseCase;
        this.validateUseCase = getSuggestedGamesUseCase;
        this.formatUseCase = getSuggestedMerchantsUseCase;
        this.mapper = submissionApiInteractor;
        this.result = uploadLogger;
        this.fieldValues = fieldMap;
        this.inputState = StateFlowKt.MutableStateFlow(null);
        MutableSharedFlow eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventsFlow = eventChannel;
        eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.commandsFlow = eventChannel;
        // Upstream collection of commandsFlow runs only while stateFlow has at least one
        // subscriber and stops as soon as the last one leaves. With replay 0, a late subscriber
        // never sees earlier commands.
        this.stateFlow = FlowKt.shareIn(this.commandsFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), 0);
        final MutableLiveData liveData = new MutableLiveData();
        this.liveState = liveData;
        // liveStateView is the same object as liveState under a second name, so a value set
        // through one is seen through the other.
        this.liveStateView = liveData;
        final MutableLiveData resultData = new MutableLiveData();
        this.resultLiveData = resultData;
        // Every value posted to resultLiveData goes through switchMap, which drops the LiveData
        // built for the previous value and observes only the newest.
        MutableLiveData mutableLiveData = resultData;
        // Each request becomes a LiveData that runs runBelraRo for it (the R8 lambda MultiplexLambda kind 15).
        kotlin.jvm.functions.Function1 switchMapper = request -> CoroutineLiveDataKt.<GalleryLoadResult>liveData((scope, continuation) -> BelraRoCoroutineKt.runBelraRo(this, (BelraRoRequest) request, scope, continuation));
        // Combines the result switchMap flow with inputState: only a loaded gallery carries the
        // prefilled merchant, other results pass as they came.
        this.resultsFlow = FlowKt.combine(FlowLiveDataConversions.asFlow(Transformations.switchMap(mutableLiveData, switchMapper)), this.inputState, (result, merchant, continuation) -> result instanceof GalleryItemsLoaded
                ? new GalleryItemsLoaded(((GalleryItemsLoaded) result).getGalleryImages(), (PrefilledFieldsMerchantDisplayModel) merchant)
                : result);
        // Because this runs in the constructor, state observation starts with the view model and
        // is cancelled with viewModelScope when the view model is cleared.
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(coroutineScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> StateObserverContinuationKt.observeStateChanges(this, continuation));
        // flowOn moves the upstream work of resultsFlow onto the default dispatcher. Collectors of
        // uiState still receive values in their own context.
        this.uiState = FlowKt.flowOn(this.resultsFlow, Dispatchers.getDefault());
    }

    public final void refresh() {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // getClass dereferences the provider, so a null provider throws here before anything is
        // launched. The other launch methods do the same.
        this.analytics.getClass();
        BuildersKt.launch(coroutineScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> InitializeGalleryKt.initializeGallery(this, continuation));
    }

    public final void saveFields(PrefilledFieldsMerchantDisplayModel model) {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        this.analytics.getClass();
        BuildersKt.launch(coroutineScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> PrefillMerchantFieldsKt.prefillMerchantFields(this, model, continuation));
    }

    public final void selectMerchant(LongId merchantId) {
        // LoadingState is posted before the load starts. postValue delivers on the main thread
        // later, so a result posted soon afterwards can replace it before any observer sees it.
        this.resultLiveData.postValue(LoadingState.INSTANCE);
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        this.analytics.getClass();
        BuildersKt.launch(coroutineScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadGridImagesKt.loadGridImages(this, merchantId, continuation));
    }

    public final void submitMerchants(List selectedIds) {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        this.analytics.getClass();
        // The launched coroutine's own scope goes to uploadSelectedImages together with the ids.
        // No other method here passes its scope on.
        BuildersKt.launch(coroutineScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> UploadSelectedImagesKt.uploadSelectedImages(this, scope, selectedIds, continuation));
    }

    /** The link's prefilled images: each url is prepared and uploaded as a gallery image. */
    public final void updateImageUrls(List imageUrls) {
        // Each call starts an independent coroutine, and nothing cancels an earlier one, so two
        // quick calls upload concurrently.
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        this.analytics.getClass();
        BuildersKt.launch(coroutineScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> UploadAllImagesKt.uploadAllImages(this, imageUrls, continuation));
    }

    /** Drops what a link prefilled: the merchant, and the gallery starts again from empty. */
    public final void resetFields() {
        // If a merchant was set, clearing it first makes the combine re-emit any loaded gallery
        // without a merchant right away, before the refresh's new results arrive.
        this.inputState.setValue(null);
        refresh();
    }
}
