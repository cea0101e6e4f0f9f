package app.network.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.paging2.Marker;
import retrofit2.Call;
import app.state.GlobalError;
import app.threaddetail2.DestinationTypeParser;

/**
 * Adapter that runs destination calls through the shared await helpers and maps error bodies to
 * GlobalError.
 */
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
     * Same as executeRequest but takes a ContinuationImpl, for callers that already hold their own
     * frame.
     */
    public final Object executeCall(String tag, Call call, Nf.e_2 mapper, Nf.c_2 onError, Nf.c_2 onFailure, Nf.e_2 transformer, Nf.c_2 onComplete, ContinuationImpl continuation) {
        return DestinationTypeParser.awaitCall(continuation, call, onError, onFailure, onComplete, mapper, transformer, this, tag);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String tag, Call call, Nf.e_2 mapper, Nf.c_2 onError, Nf.c_2 onFailure, Nf.e_2 transformer, Nf.c_2 onComplete, Continuation continuation) {
        return DestinationTypeParser.awaitRequest(continuation, call, onError, onFailure, onComplete, mapper, transformer, this, tag);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(Gg.Q_2 body, JsonAdapter adapter) {
        return DestinationTypeParser.toGlobalError(body, adapter, GlobalErrorMapper.FALLBACK_ERROR_MAPPER_17);
    }
}
