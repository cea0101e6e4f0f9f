package app.comments.di

import dagger.internal.Factory
import mapper.DealbotMessageMapper
import preferences.EmptyHolder

/**
 * Shared unscoped providers the graph's switch providers put in a fixed slot (DependencyFactory2 cases 10 and 11); they
 * build what app.di3.ProviderFactory's cases 7 (the Lorlaza message mapper) and 8 (the Firebase utils bridge) build.
 */
object CommentsServiceProviders {
    @JvmField val lorlazaMessageMapper: dagger.internal.Provider<*> = Factory<Any> { DealbotMessageMapper() }

    @JvmField val firebaseUtilsBridge: dagger.internal.Provider<*> = Factory<Any> { EmptyHolder() }
}
