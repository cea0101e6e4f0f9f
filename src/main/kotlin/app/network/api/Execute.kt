package app.network.api

import app.paging2.AbstractTask
import retrofit2.Call

/**
 * Runs a remote store's [call] through the store's own executeRequest, in the order the stores' calls
 * write it: the body's data and additional data checked by [validator], [additionalDataMapper] and
 * [dataMapper] reading the response, [transformer] joining the two into the Success value; a failed
 * response goes to [errorMapper].
 */
suspend fun ApiServiceAdapter.execute(
    tag: String,
    call: Call<*>,
    validator: Function2<*, *, *>,
    additionalDataMapper: Function1<*, *>,
    dataMapper: Function1<*, *>,
    transformer: Function2<*, *, *>,
    errorMapper: Function1<*, *>,
): AbstractTask = executeRequest(tag, call, validator, dataMapper, additionalDataMapper, transformer, errorMapper) as AbstractTask
