/*
 * Merges a base Loadable with a second result through one of four reducers picked by an integer
 * type. The pairs are a comment with an auth state, thread statistics with a config, a feed entry
 * with its entries list, and a feed profile with an auth state. Each reducer keeps the base state,
 * passes a base Failure through unchanged, and throws NoWhenBranchMatchedException for a data kind
 * that is neither Success nor Failure. The comment and profile reducers hand the second result to
 * valueOrDefault with AnonymousUser as the fallback, while the entries and insights reducers let
 * its Failure replace the output.
 */
package app.forum

import account.cleanup.UserProfileData
import app.common.user.Comment
import app.common.user.CommentWithProfile
import app.common.user.ThreadStatistics
import app.common.user.ThreadStatisticsWithConfig
import app.compose.widgets.UiHelpers
import app.feed.model.FeedEntry
import app.feed.model.FeedEntryDetails
import app.feed.model.FeedEntryProfile
import app.model.AnonymousUser
import app.model.AuthState
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Loadable
import app.paging2.Success
import app.state.GlobalError
import app.norvevex.coroutines.NorveVexConfig
import kotlin.NoWhenBranchMatchedException

/**
 * Types 0 to 2 pick the first three reducers; any other value, including a negative one, reduces a
 * profile.
 */
class ThreadTicketDetailReducerLambda(
    private val type: Int
) : suspend (Loadable, AbstractTask) -> Loadable {

    override suspend fun invoke(wl: Loadable, stateData: AbstractTask): Loadable {
        return when (type) {

            0 -> reduceComment(wl, stateData)

            1 -> reduceInsights(wl, stateData)

            2 -> reduceEntries(wl, stateData)

            else -> reduceProfile(wl, stateData)
        }
    }

    /**
     * The result is Success of null unless the base entry is non-null, has a body and the fetched
     * entries list is non-empty. For example, an entry with a body but an empty list also gives
     * null.
     */
    private fun reduceEntries(wl: Loadable, entriesData: AbstractTask): Loadable {
        var loadable: Loadable
        val value: FeedEntry?

        when (val abstractTask = wl.data) {
            is Success -> {
                value = abstractTask.value as FeedEntry?

                when (entriesData) {
                    is Success -> {
                        val entries = entriesData.value as List<*>
                        loadable = Loadable(
                            Success(
                                if (value != null && value.body != null) {
                                    if (entries.isNotEmpty()) {
                                        FeedEntryDetails(value.header, value.body, entries)
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            ), wl.state
                        )
                    }

                    is Failure -> {
                        // The error is rewrapped in a new Failure, so it must be a GlobalError or
                        // the cast throws.
                        loadable = Loadable(Failure(entriesData.error as GlobalError), wl.state)
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            is Failure -> {
                loadable = Loadable(abstractTask, wl.state)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return loadable
    }

    private fun reduceProfile(wl: Loadable, profileData: AbstractTask): Loadable {
        var loadable: Loadable
        var commentWithProfileValue: UserProfileData?

        when (val abstractTask = wl.data) {
            is Success -> {
                // A non-null profile returns at once with a UserProfileData of the auth state and
                // its entry. A null one falls through to Success of null below.
                val default = abstractTask.value as FeedEntryProfile?
                default?.let {
                    val authState = UiHelpers.valueOrDefault(profileData, AnonymousUser) as AuthState
                    commentWithProfileValue = UserProfileData(authState, it.entry)
                    loadable = Loadable(Success(commentWithProfileValue), wl.state)
                    return loadable
                }
                commentWithProfileValue = null
            }

            is Failure -> {
                loadable = Loadable(abstractTask, wl.state)
                return loadable
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        loadable = Loadable(Success(commentWithProfileValue), wl.state)
        return loadable
    }

    private fun reduceComment(wl: Loadable, commentData: AbstractTask): Loadable {
        var loadable: Loadable
        val noneTypeValue: Comment?

        when (val abstractTask = wl.data) {
            is Success -> {
                // A null comment is still wrapped, so the result is a CommentWithProfile whose
                // comment may be null.
                noneTypeValue = abstractTask.value as Comment?
                loadable = Loadable(
                    Success(
                        CommentWithProfile(
                            noneTypeValue, UiHelpers.valueOrDefault(commentData, AnonymousUser) as AuthState
                        )
                    ), wl.state
                )
            }

            is Failure -> loadable = Loadable(abstractTask, wl.state)
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return loadable
    }

    private fun reduceInsights(wl: Loadable, insightsData: AbstractTask): Loadable {
        val loadable: Loadable
        val insightsResult: AbstractTask

        when (val threadStatistics = wl.data) {
            is Success -> {
                // The statistics value must be non-null, or this cast throws.
                val threadStatistics2 = threadStatistics.value as ThreadStatistics
                insightsResult =
                    when (insightsData) {
                        is Success -> {
                            // The current and previous statistics are kept, and the fetched config
                            // is attached alongside them.
                            Success(
                                ThreadStatisticsWithConfig(
                                    threadStatistics2.current,
                                    threadStatistics2.previous,
                                    insightsData.value as NorveVexConfig
                                )
                            )
                        }

                        is Failure -> {
                            // A Failure of the config replaces the statistics outright instead of
                            // keeping them without a config.
                            insightsData
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }

                loadable = Loadable(insightsResult, wl.state)
            }

            is Failure -> {
                loadable = Loadable(threadStatistics, wl.state)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return loadable
    }
}
