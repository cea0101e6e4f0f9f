/*
 * Same adapter shape as CountryConfigurationApiFactory, holding CsatApi and Moshi. executeRequest
 * forwards the call, mappers, click tracking id and this adapter to
 * RemoteCallRunner.performRequest, and createResponseConverter decodes error bodies with
 * GLOBAL_ERROR_MAPPER_17.
 */
package app.network.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import app.state.GlobalError;
import retrofit2.Call;

public final class CsatApiFactory implements ApiServiceAdapter {
    public final CsatApi csatApi;
    public final Moshi moshi;

    public CsatApiFactory(CsatApi csatApi, Moshi moshi) {
        this.csatApi = csatApi;
        this.moshi = moshi;
    }

    /**
     * errorMapper, responseMapper and failureMapper are passed ahead of successMapper. Because the
     * Function1 values are raw, swapping two of them would compile and quietly change which mapper
     * handles which outcome.
     */
    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String clickTrackingId, Call call, kotlin.jvm.functions.Function2 successMapper, kotlin.jvm.functions.Function1 errorMapper, kotlin.jvm.functions.Function1 responseMapper, kotlin.jvm.functions.Function2 resultMapper, kotlin.jvm.functions.Function1 failureMapper, kotlin.coroutines.Continuation continuation) {
        return RemoteCallRunner.performRequest(call, errorMapper, responseMapper, failureMapper, successMapper, resultMapper, this, clickTrackingId, continuation);
    }

    /**
     * Uses the same error mapper as the configuration adapter, so both report failures as the same
     * GlobalError mapping.
     */
    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(retrofit2.Response response, JsonAdapter jsonAdapter) {
        return ApiErrorParser.parseError(response, jsonAdapter, GlobalErrorMapper.INSTANCE.getGLOBAL_ERROR_MAPPER_17());
    }
}
