package util

import app.network.api.ApiServiceAdapter
import app.paging2.AbstractTask
import retrofit2.Call

/**
 * Runs a remote store's [call] whose body needs no validation: [dataMapper] reads the body's data,
 * [headerMapper] the additional data from the response, [combine] joins the two into the Success
 * value; a failed response goes to [errorMapper]. The store's own executeRequest does the work.
 */
suspend fun ApiServiceAdapter.executeRequest(
    tag: String,
    call: Call<*>,
    headerMapper: Function1<*, *>,
    dataMapper: Function1<*, *>,
    combine: Function2<*, *, *>,
    errorMapper: Function1<*, *>,
): AbstractTask = executeRequest(tag, call, { _: Any?, _: Any? -> true }, dataMapper, headerMapper, combine, errorMapper) as AbstractTask
