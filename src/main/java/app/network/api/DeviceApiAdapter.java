package app.network.api;

import app.state.ErrorMapper;
import app.threaddetail2.DestinationTypeParser;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Adapter for DeviceApi; behaves like the other adapters and uses the same fallback error mapper.
 */
public final class DeviceApiAdapter implements ApiServiceAdapter {
    public final DeviceApi deviceApi;
    public final Moshi moshi;

    public DeviceApiAdapter(DeviceApi deviceApi, Moshi moshi) {
        this.deviceApi = deviceApi;
        this.moshi = moshi;
    }

    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String str, retrofit2.Call call, Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Function2 function22, kotlin.jvm.functions.Function1 function13, Continuation continuation) {
        // Argument order differs from the parameter order; keep this mapping if either side
        // changes.
        return DestinationTypeParser.executeCall(continuation, call, function1, function12, function13, function2, function22, this, str);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final ErrorMapper createResponseConverter(retrofit2.Response response, JsonAdapter jsonAdapter) {
        return DestinationTypeParser.createErrorMapper(response, jsonAdapter, GlobalErrorMapper.FALLBACK_ERROR_MAPPER_17);
    }
}
