package app.network.api;

import app.state.ErrorMapper;
import com.squareup.moshi.JsonAdapter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Shared contract for the per-API adapters, so callers can run any service call and map its errors
 * the same way.
 */
public interface ApiServiceAdapter {
    Object executeRequest(String str, Gg.e_2 call, Function2 function2, Nf.c_2 function1, Nf.c_2 function12, Function2 function22, Nf.c_2 function13, Continuation continuation);

    ErrorMapper createResponseConverter(Gg.Q_2 response, JsonAdapter jsonAdapter);
}
