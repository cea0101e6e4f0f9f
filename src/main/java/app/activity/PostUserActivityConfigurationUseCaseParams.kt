/*
 * Holds the context and configuration parameters that are passed together to the
 * post-configuration use case.
 */
package app.activity

import app.model.OcularContext
import useractivity.PostUserActivityConfigurationParams

data class PostUserActivityConfigurationUseCaseParams(
        val ocularContext: OcularContext,
        val postUserActivityConfigurationParams: PostUserActivityConfigurationParams
)
