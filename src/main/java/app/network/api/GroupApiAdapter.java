/*
 * Adapts GroupApi to ApiServiceAdapter. Requests go through RemoteCallRunner.performRequest with
 * this adapter attached, and failed responses go through ApiErrorParser with the shared global
 * error mapper.
 */
package app.network.api;

import app.state.GlobalError;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class GroupApiAdapter implements ApiServiceAdapter {
    public final GroupApi groupApi;
    public final Moshi moshi;

    public GroupApiAdapter(GroupApi groupApi, Moshi moshi) {
        this.groupApi = groupApi;
        this.moshi = moshi;
    }

    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String str, retrofit2.Call call, Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Function2 function22, kotlin.jvm.functions.Function1 function13, Continuation continuation) {
        // The adapter passes itself so the runner can reach createResponseConverter when a
        // response fails.
        return RemoteCallRunner.performRequest(call, function1, function12, function13, function2, function22, this, str, continuation);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(retrofit2.Response response, JsonAdapter jsonAdapter) {
        // Same mapper as the other adapters, so a failure looks the same whichever service reports
        // it.
        return ApiErrorParser.parseError(response, jsonAdapter, GlobalErrorMapper.INSTANCE.getGLOBAL_ERROR_MAPPER_17());
    }
}
