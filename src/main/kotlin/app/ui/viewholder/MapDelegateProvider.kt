package app.ui.viewholder

import androidx.collection.ArrayMap
import androidx.collection.SparseArrayCompat
import app.sponsored.ItemPresentation
import emptystate.FooterTimed
import kotlin.reflect.KClass

/**
 * The delegates of a list, each keyed by the item class it renders, or by that class paired with a variant (a row's
 * [ItemPresentation.viewType]) where the class's variants take delegates of their own. Two lookups are kept: view
 * type to delegate and key to view type. Delegates sharing a view type: the later one wins.
 */
class MapDelegateProvider(delegates: Map<out Any, ItemDelegate>) : DelegateProvider {

    private val delegatesByViewType = SparseArrayCompat<ItemDelegate>(delegates.size)

    private val viewTypesByClass = ArrayMap<Any, Int>(delegates.size)

    init {
        for ((itemClass, delegate) in delegates) {
            val viewType = delegate.getItemViewType()
            delegatesByViewType.put(viewType, delegate)
            viewTypesByClass[itemClass] = viewType
        }
    }

    override fun getDelegate(viewType: Int): ItemDelegate? = delegatesByViewType.get(viewType)

    override fun getViewType(clazz: KClass<*>): Int? = viewTypesByClass[clazz]

    override fun getViewType(item: FooterTimed): Int? =
        (item as? ItemPresentation)?.let { viewTypesByClass[item::class to it.viewType] } ?: getViewType(item::class)
}
