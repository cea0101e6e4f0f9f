package app.ui.viewholder

import emptystate.FooterTimed
import kotlin.reflect.KClass

/**
 * Maps adapter positions to delegates, and model classes to view types. It returns null for an
 * unknown class.
 */
interface DelegateProvider {
    fun getDelegate(position: Int): ItemDelegate?
    fun getViewType(clazz: KClass<*>): Int?

    /** The view type of [item]'s row: its class's, unless the provider tells the class's variants apart. */
    fun getViewType(item: FooterTimed): Int? = getViewType(item::class)
}
