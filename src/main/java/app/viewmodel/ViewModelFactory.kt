/*
 * Creates ViewModels from a map of injected providers keyed by ViewModel class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory constructor(
    private val viewModelProviders:
    Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class key wins. Otherwise the first key that is a subtype of modelClass is
        // used, following the map's iteration order.
        val modelProvider = viewModelProviders[modelClass]
            ?: viewModelProviders.keys.firstOrNull { modelClass.isAssignableFrom(it) }
                ?.let { viewModelProviders[it] }
            ?: throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        return try {
            modelProvider.get() as T
        } catch (exception: Exception) {
            // Any error from the provider is rethrown wrapped in a plain Exception.
            throw Exception(exception)
        }
    }
}
