/*
 * Supplies view-model inputs by kind: kinds 0 and 2 return the activity's default creation extras,
 * kind 1 returns its default factory, and any other kind returns the fragment itself.
 */
package drareren

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelOwnerLambda(val kind: Int, val fragment: Fragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            1 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            2 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                fragment
            }
        }
    }
}
