package app.tracking;

import androidx.lifecycle.V_2;

import account.cleanup.GetUserProfileUseCase;
import app.flow2.CoroutineDispatcherProvider;
import app.privacy.UserZalleTorUseCase;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Map;

/**
 * Holds device id and consent item state; each view field is the same object as its state field,
 * not a copy.
 */
public final class ConsentViewModel {
    public final UserZalleTorUseCase config;
    public final GetUserProfileUseCase settings;
    public final V_2<Long> deviceIdState;
    public final V_2<Long> deviceIdView;
    public final V_2<Map<String, Boolean>> itemState;
    public final V_2<Map<String, Boolean>> itemView;

    public ConsentViewModel(
            CoroutineScope scope,
            CoroutineDispatcherProvider dispatchers,
            GetUserProfileUseCase settings,
            UserZalleTorUseCase config
    ) {
        this.settings = settings;
        this.config = config;
        this.deviceIdState = new V_2<>();
        this.deviceIdView = deviceIdState;
        this.itemState = new V_2<>();
        this.itemView = itemState;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Both jobs are launched on Dispatchers.Default at construction, so the states can be filled as
        // soon as the model exists.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new DispatchEventsJob(this, null));
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new CollectEventsJob(this, null));
    }
}
