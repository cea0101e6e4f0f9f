/*
 * Casting functions chosen by kind: kind 0 casts to a nullable FeedUserProfile, and any other kind
 * casts to a non-null AuthState, so a null or mismatched input throws.
 */
package app.usecase

import app.feed.model.FeedUserProfile
import app.model.AuthState

private class KindMapper(private val kind: Int) : (Any?) -> (Any?) {
    companion object {
        val authUserMapper = KindMapper(0)
        val identityMapper = KindMapper(1)
    }

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> input as FeedUserProfile?
            else -> input as AuthState
        }
    }
}
