/*
 * Adapts DeviceApi to ApiServiceAdapter. Each request is sent through
 * RemoteCallRunner.performRequest with this adapter attached, and error responses are parsed into
 * GlobalError with the shared mapper.
 */
package app.network.api;

import app.state.GlobalError;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DeviceApiAdapter implements ApiServiceAdapter {
    public final DeviceApi deviceApi;
    public final Moshi moshi;

    public DeviceApiAdapter(DeviceApi deviceApi, Moshi moshi) {
        this.deviceApi = deviceApi;
        this.moshi = moshi;
    }

    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String str, retrofit2.Call call, Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Function2 function22, kotlin.jvm.functions.Function1 function13, Continuation continuation) {
        // Forwards the tag string, call, callbacks and continuation unchanged. The result may be
        // the suspension marker when the runner suspends.
        return RemoteCallRunner.performRequest(call, function1, function12, function13, function2, function22, this, str, continuation);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(retrofit2.Response response, JsonAdapter jsonAdapter) {
        // The JsonAdapter comes from the caller and decodes the error body that ApiErrorParser
        // reads.
        return ApiErrorParser.parseError(response, jsonAdapter, GlobalErrorMapper.INSTANCE.getGLOBAL_ERROR_MAPPER_17());
    }
}
