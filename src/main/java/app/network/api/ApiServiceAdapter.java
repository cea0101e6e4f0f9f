/*
 * Contract for the service adapters: run a Retrofit call as a suspend operation with a tag string
 * and five callbacks, and turn an error response into a GlobalError with a Moshi adapter.
 */
package app.network.api;

import app.state.GlobalError;
import com.squareup.moshi.JsonAdapter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ApiServiceAdapter {
    Object executeRequest(String str, retrofit2.Call call, Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Function2 function22, kotlin.jvm.functions.Function1 function13, Continuation continuation);

    GlobalError createResponseConverter(retrofit2.Response response, JsonAdapter jsonAdapter);
}
