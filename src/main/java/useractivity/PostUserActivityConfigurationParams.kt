/*
 * Groups an activity type id, its enabled flag and one configuration value.
 */
package useractivity

data class PostUserActivityConfigurationParams(
    val activityTypeId: Long,
    val enabled: Boolean,
    val configurationList: PostUserActivityConfiguration
)
