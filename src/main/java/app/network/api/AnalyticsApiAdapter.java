/*
 * Wraps AnalyticsApi as an ApiServiceAdapter. Each call is handed to
 * RemoteCallRunner.performRequest with this adapter passed in, so the runner has the adapter's
 * error conversion at hand.
 */
package app.network.api;

import app.state.GlobalError;
import com.squareup.moshi.JsonAdapter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class AnalyticsApiAdapter implements ApiServiceAdapter {
    public final AnalyticsApi analyticsApi;

    /**
     * Uses the shorter performRequest overload, which takes one callback besides the call, tag
     * string, adapter and continuation.
     */
    public final Object executeWithoutRetry(String str, retrofit2.Call call, kotlin.jvm.functions.Function1 function1, Continuation continuation) {
        return RemoteCallRunner.performRequest(call, function1, this, str, continuation);
    }

    public AnalyticsApiAdapter(AnalyticsApi analyticsApi) {
        this.analyticsApi = analyticsApi;
    }

    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String str, retrofit2.Call call, Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Function2 function22, kotlin.jvm.functions.Function1 function13, Continuation continuation) {
        // Hands on every callback with the call, and the ordering of arguments differs from the
        // interface's parameter order.
        return RemoteCallRunner.performRequest(call, function1, function12, function13, function2, function22, this, str, continuation);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(retrofit2.Response response, JsonAdapter jsonAdapter) {
        // Converts an error response into a GlobalError through ApiErrorParser, using the same
        // mapper that the other adapters here pass.
        return ApiErrorParser.parseError(response, jsonAdapter, GlobalErrorMapper.INSTANCE.getGLOBAL_ERROR_MAPPER_17());
    }
}
