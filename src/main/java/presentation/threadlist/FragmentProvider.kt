package presentation.threadlist

import androidx.fragment.app.Fragment

class FragmentProvider(val kind: Int, val fragment: Fragment) : () -> Any? {

    override fun invoke(): Any? {
        // Kind 20 yields the fragment itself. The listed kinds use the activity's creation extras,
        // and every other kind uses its view model store.
        return when (kind) {
            1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 22, 24, 26, 28 -> fragment.requireActivity().defaultViewModelCreationExtras
            20 -> fragment
            else -> fragment.requireActivity().viewModelStore
        }
    }
}
