package app.ui.viewholder

import androidx.collection.ArrayMap
import androidx.collection.SparseArrayCompat
import kotlin.reflect.KClass

/**
 * The delegates of a list, each keyed by the item class it renders. Two lookups are kept: view
 * type to delegate and class to view type. Delegates sharing a view type: the later one wins.
 */
class MapDelegateProvider(delegates: Map<out KClass<*>, ItemDelegate>) : DelegateProvider {

    private val delegatesByViewType = SparseArrayCompat<ItemDelegate>(delegates.size)

    private val viewTypesByClass = ArrayMap<KClass<*>, Int>(delegates.size)

    init {
        for ((itemClass, delegate) in delegates) {
            val viewType = delegate.getItemViewType()
            delegatesByViewType.put(viewType, delegate)
            viewTypesByClass[itemClass] = viewType
        }
    }

    override fun getDelegate(viewType: Int): ItemDelegate? = delegatesByViewType.get(viewType)

    override fun getViewType(clazz: KClass<*>): Int? = viewTypesByClass[clazz]
}
