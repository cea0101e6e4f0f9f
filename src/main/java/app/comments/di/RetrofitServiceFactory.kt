/*
 * Maps one source provider to one of fourteen objects by switchId. Six ids treat the source as a
 * Retrofit instance and return retrofit.create for an API interface. The others wrap the resolved
 * value in a store or holder, hand on the provider itself, or return the value unchanged. The
 * source is resolved at most once per get call and never cached, so the result is a new object
 * unless the provider reuses one.
 */
package app.comments.di

import app.account.session.AuthenticatedUserRepository
import app.account.session.AnalyticsHolder
import app.account.session.ComponentFactory
import app.account.session.PepperUserActivityTracker
import app.account.session.PostDeviceStore
import app.holder2.ValueHolder
import app.network.api.AccountApi
import app.network.api.AuthApi
import app.network.api.GalleryService
import app.network.api.SearchApi
import app.network.api.ThreadService
import app.network.api.UserApi
import preferences.ConfigurationStore
import preferences.PreferencesContext
import coroutine.flow.PepperPreferencesStore
import coroutine.flow.PostDevicePreferencesStore
import app.threadlist.ThreadListViewCountRepository
import zalletor.ZalleTorLocalStore
import zalletor.ZalleTorUpdater
import retrofit2.Retrofit

class RetrofitServiceFactory(
    private val sourceProvider: dagger.internal.Provider<*>,
    private val switchId: Int
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        when(switchId) {
            0 -> {
                val postPreferencesLocalStore = sourceProvider.get() as ComponentFactory
                return ValueHolder(postPreferencesLocalStore)
            }
            1 -> {
                // Retrofit.create builds an implementation of the interface from its annotations,
                // using the base URL and converters of the injected Retrofit.
                val retrofit = sourceProvider.get() as Retrofit
                return retrofit.create(AuthApi::class.java)
            }
            2 -> {
                val postDevicePreferencesLocalStore = sourceProvider.get() as PostDeviceStore
                return PostDevicePreferencesStore(postDevicePreferencesLocalStore)
            }
            3 -> {
                val pepperPreferencesLocalStore = sourceProvider.get() as PepperUserActivityTracker
                return PepperPreferencesStore(pepperPreferencesLocalStore)
            }
            4 -> {
                // Unlike every other case, get is not called here; ConfigurationStore receives the
                // provider itself and decides when to resolve it.
                val configurationLocalDataStore = sourceProvider as javax.inject.Provider<*>
                return ConfigurationStore(configurationLocalDataStore)
            }
            5 -> {
                val retrofit = sourceProvider.get() as Retrofit
                return retrofit.create(SearchApi::class.java)
            }
            6 -> {
                // Cases 0 and 6 both expect a ComponentFactory but wrap it differently, in
                // ValueHolder and ThreadListViewCountRepository.
                val commentViewCountLocalDataStore = sourceProvider.get() as ComponentFactory
                return ThreadListViewCountRepository(commentViewCountLocalDataStore)
            }
            7 -> {
                val postDeviceParametersStore = sourceProvider.get() as PreferencesContext
                return AnalyticsHolder(postDeviceParametersStore)
            }
            8 -> {
                val retrofit = sourceProvider.get() as Retrofit
                return retrofit.create(ThreadService::class.java)
            }
            9 -> {
                val retrofit = sourceProvider.get() as Retrofit
                return retrofit.create(GalleryService::class.java)
            }
            10 -> {
                val userZalleTorLocalStore = sourceProvider.get() as ZalleTorLocalStore
                return ZalleTorUpdater(userZalleTorLocalStore)
            }
            11 -> {
                val retrofit = sourceProvider.get() as Retrofit
                return retrofit.create(AccountApi::class.java)
            }
            12 -> {
                val authenticatedUserPreferencesLocalDataStore = sourceProvider.get() as AuthenticatedUserRepository
                // The resolved repository is returned after only a cast, so this id hands out the
                // provider's own instance rather than a wrapper.
                return authenticatedUserPreferencesLocalDataStore
            }
            else -> {
                // Any id outside 0 to 12, such as 13 or -1, creates the UserApi service.
                val retrofit = sourceProvider.get() as Retrofit
                return retrofit.create(UserApi::class.java)
            }
        }
    }
}
