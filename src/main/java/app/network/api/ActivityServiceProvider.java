/*
 * Connects the activity API to the shared request runner. Both request methods hand the call, its
 * callbacks and a tag to RemoteCallRunner.performRequest, together with this adapter. Error bodies
 * become a GlobalError through ApiErrorParser, using a shared mapper.
 */
package app.network.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import formatting.NumberFormatter;
import kotlin.coroutines.Continuation;
import app.paging2.Marker;
import retrofit2.Call;
import app.state.GlobalError;
import app.usecase.UserFlagsProvider;

public final class ActivityServiceProvider implements ApiServiceAdapter {
    public final ActivityService activityService;
    public final UserFlagsProvider userFlagsProvider;
    public final Moshi moshi;
    public final Marker serializer;
    public final NumberFormatter resultHandler;

    public ActivityServiceProvider(Moshi moshi, ActivityService activityService, Marker serializer, NumberFormatter resultHandler, UserFlagsProvider userFlagsProvider) {
        this.moshi = moshi;
        this.activityService = activityService;
        this.serializer = serializer;
        this.resultHandler = resultHandler;
        this.userFlagsProvider = userFlagsProvider;
    }

    /**
     * Forwards every argument unchanged, though in a different order from the one it receives, and
     * passes this adapter along with them.
     */
    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String tag, Call call, kotlin.jvm.functions.Function2 mapper, kotlin.jvm.functions.Function1 onError, kotlin.jvm.functions.Function1 onFailure, kotlin.jvm.functions.Function2 transformer, kotlin.jvm.functions.Function1 onComplete, Continuation continuation) {
        return RemoteCallRunner.performRequest(call, onError, onFailure, onComplete, mapper, transformer, this, tag, continuation);
    }

    /**
     * A shorter variant that takes one function in place of the mapper and callback set, and uses
     * a different performRequest overload.
     */
    public final Object executeActivityCall(String tag, Call call, kotlin.jvm.functions.Function1 activityType, Continuation continuation) {
        return RemoteCallRunner.performRequest(call, activityType, this, tag, continuation);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(retrofit2.Response body, JsonAdapter adapter) {
        return ApiErrorParser.parseError(body, adapter, GlobalErrorMapper.INSTANCE.getGLOBAL_ERROR_MAPPER_17());
    }
}
