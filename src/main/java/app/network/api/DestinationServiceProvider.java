/*
 * Connects the destination API to the shared request runner and parses error responses into a
 * GlobalError. Both execute methods forward to the same RemoteCallRunner.performRequest call,
 * passing this adapter and the tag. They differ only in the declared type of the continuation.
 */
package app.network.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.paging2.Marker;
import retrofit2.Call;
import app.state.GlobalError;

public final class DestinationServiceProvider implements ApiServiceAdapter {
    public final DestinationService destinationService;
    public final Moshi moshi;
    public final Marker serializer;

    public DestinationServiceProvider(DestinationService destinationService, Moshi moshi, Marker serializer) {
        this.destinationService = destinationService;
        this.moshi = moshi;
        this.serializer = serializer;
    }

    /**
     * Forwards exactly as executeRequest does, but the continuation is typed as ContinuationImpl,
     * which narrows what callers may pass.
     */
    public final Object executeCall(String tag, Call call, kotlin.jvm.functions.Function2 mapper, kotlin.jvm.functions.Function1 onError, kotlin.jvm.functions.Function1 onFailure, kotlin.jvm.functions.Function2 transformer, kotlin.jvm.functions.Function1 onComplete, ContinuationImpl continuation) {
        return RemoteCallRunner.performRequest(call, onError, onFailure, onComplete, mapper, transformer, this, tag, continuation);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String tag, Call call, kotlin.jvm.functions.Function2 mapper, kotlin.jvm.functions.Function1 onError, kotlin.jvm.functions.Function1 onFailure, kotlin.jvm.functions.Function2 transformer, kotlin.jvm.functions.Function1 onComplete, Continuation continuation) {
        return RemoteCallRunner.performRequest(call, onError, onFailure, onComplete, mapper, transformer, this, tag, continuation);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(retrofit2.Response body, JsonAdapter adapter) {
        return ApiErrorParser.parseError(body, adapter, GlobalErrorMapper.INSTANCE.getGLOBAL_ERROR_MAPPER_17());
    }
}
