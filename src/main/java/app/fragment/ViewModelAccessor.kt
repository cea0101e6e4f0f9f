package app.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even kinds up to 10 supply the owner's store; every other kind supplies its creation extras.
class ViewModelAccessor(
    val ownerLazy: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any>(0), () -> Any {
    /**
     * Callers read the result as a store for even kinds up to 10 and as creation extras for all
     * others, so a new kind has to be placed on the matching side.
     */
    override fun invoke(): Any {
        return when (kind) {
            0, 2, 4, 6, 8, 10 -> ownerLazy.value.viewModelStore
            else -> {
                val owner = ownerLazy.value
                val hasDefault = owner as? HasDefaultViewModelProviderFactory
                // An owner that is not a HasDefaultViewModelProviderFactory gets
                // CreationExtras.Empty here rather than null.
                hasDefault?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
