/*
 * Adapter that holds ConfigurationApi and Moshi, runs Retrofit calls and turns error responses
 * into GlobalError values. executeRequest hands the call, its mappers, the click tracking id and
 * this adapter itself to RemoteCallRunner.performRequest. createResponseConverter decodes an error
 * body through ApiErrorParser with GLOBAL_ERROR_MAPPER_17.
 */
package app.network.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import app.state.GlobalError;
import retrofit2.Call;

public final class CountryConfigurationApiFactory implements ApiServiceAdapter {
    public final ConfigurationApi configurationApi;
    public final Moshi moshi;

    public CountryConfigurationApiFactory(ConfigurationApi configurationApi, Moshi moshi) {
        this.configurationApi = configurationApi;
        this.moshi = moshi;
    }

    /**
     * Kotlin suspending entry point: the Continuation is passed through, and the Object returned
     * is whatever performRequest returns. The mappers reach performRequest in a different order
     * than they arrive here. Several are raw Function1 values, so a reordering would still compile
     * while passing the wrong function.
     */
    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String clickTrackingId, Call call, kotlin.jvm.functions.Function2 successMapper, kotlin.jvm.functions.Function1 errorMapper, kotlin.jvm.functions.Function1 responseMapper, kotlin.jvm.functions.Function2 resultMapper, kotlin.jvm.functions.Function1 failureMapper, kotlin.coroutines.Continuation continuation) {
        return RemoteCallRunner.performRequest(call, errorMapper, responseMapper, failureMapper, successMapper, resultMapper, this, clickTrackingId, continuation);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(retrofit2.Response response, JsonAdapter jsonAdapter) {
        // Parses the response with the given Moshi adapter and the same GLOBAL_ERROR_MAPPER_17
        // that CsatApiFactory uses.
        return ApiErrorParser.parseError(response, jsonAdapter, GlobalErrorMapper.INSTANCE.getGLOBAL_ERROR_MAPPER_17());
    }
}
