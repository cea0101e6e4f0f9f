/*
 * Holds LiveData for the privacy choice map and the device id. At construction it starts two
 * coroutine jobs in the given scope, each handed this model so they can fill those fields.
 */
package app.tracking;

import androidx.lifecycle.MutableLiveData;

import account.cleanup.GetUserProfileUseCase;
import app.flow2.CoroutineDispatcherProvider;
import app.privacy.UserZalleTorUseCase;
import app.privacy.model.UserPrivacyChoice;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Map;

public final class ConsentViewModel {
    public final UserZalleTorUseCase config;
    public final GetUserProfileUseCase settings;
    /**
     * Written with postValue by ConsentCollector; deviceIdView is the same object under a second
     * name.
     */
    public final MutableLiveData<Long> deviceIdState;
    public final MutableLiveData<Long> deviceIdView;
    public final MutableLiveData<Map<UserPrivacyChoice, Boolean>> itemState;
    public final MutableLiveData<Map<UserPrivacyChoice, Boolean>> itemView;

    public ConsentViewModel(
            CoroutineScope scope,
            CoroutineDispatcherProvider dispatchers,
            GetUserProfileUseCase settings,
            UserZalleTorUseCase config
    ) {
        this.settings = settings;
        this.config = config;
        this.deviceIdState = new MutableLiveData<>();
        // Each view field aliases its state field rather than copying it, so observers of the view
        // see every value posted to the state.
        this.deviceIdView = deviceIdState;
        this.itemState = new MutableLiveData<>();
        this.itemView = itemState;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Both jobs are launched on Dispatchers.Default at construction, so the states can be filled as
        // soon as the model exists.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, (s, c) -> new DispatchEventsJob(this).invoke(c));
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, (s, c) -> new CollectEventsJob(this).invoke(c));
    }
}
