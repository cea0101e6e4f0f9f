package app.ui.viewholder

import kotlin.reflect.KClass

/**
 * Maps adapter positions to delegates, and model classes to view types. It returns null for an
 * unknown class.
 */
interface DelegateProvider {
    fun getDelegate(position: Int): ItemDelegate?
    fun getViewType(clazz: KClass<*>): Int?
}
