/*
 * Adapts SearchApi to ApiServiceAdapter. executeRequest passes the call and its callbacks to
 * RemoteCallRunner.performRequest with this adapter attached, and createResponseConverter parses
 * error bodies into GlobalError. The constructor takes five collaborators and stores each of them.
 */
package app.network.api;

import app.paging2.Marker;
import app.state.GlobalError;
import app.usecase.UserFlagsProvider;
import formatting.NumberFormatter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SearchApiAdapter implements ApiServiceAdapter {
    public final UserFlagsProvider userFlagsProvider;
    public final Moshi moshi;
    public final SearchApi searchApi;
    public final Marker sessionStore;
    public final NumberFormatter tracker;

    public SearchApiAdapter(SearchApi searchApi, Marker marker, UserFlagsProvider userFlagsProvider, NumberFormatter numberFormatter, Moshi moshi) {
        this.searchApi = searchApi;
        this.sessionStore = marker;
        this.userFlagsProvider = userFlagsProvider;
        this.tracker = numberFormatter;
        this.moshi = moshi;
    }

    @Override // app.network.api.ApiServiceAdapter
    public final Object executeRequest(String str, retrofit2.Call call, Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Function2 function22, kotlin.jvm.functions.Function1 function13, Continuation continuation) {
        // The tag string, callbacks and continuation are forwarded in the order the runner
        // expects, which is not the interface's order.
        return RemoteCallRunner.performRequest(call, function1, function12, function13, function2, function22, this, str, continuation);
    }

    @Override // app.network.api.ApiServiceAdapter
    public final GlobalError createResponseConverter(retrofit2.Response response, JsonAdapter jsonAdapter) {
        // Uses the same mapper as the other adapters.
        return ApiErrorParser.parseError(response, jsonAdapter, GlobalErrorMapper.INSTANCE.getGLOBAL_ERROR_MAPPER_17());
    }
}
