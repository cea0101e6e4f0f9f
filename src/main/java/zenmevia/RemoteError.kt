/*
 * Pairs an error category with the API error representation it came from.
 */
package zenmevia

import app.loading.ErrorType
import com.pelnono.network.apirepresentation.ApiErrorRepresentation

data class RemoteError(
        val errorType: ErrorType,
        val apiError: ApiErrorRepresentation<*>
)
