package presentation.threadlist

import androidx.fragment.app.b_2

class FragmentProvider(val kind: Int, val fragment: b_2) : () -> Any? {

    override fun invoke(): Any? {
        // Kind 20 yields the fragment itself. The listed kinds use k(), and every other kind uses
        // q().
        return when (kind) {
            1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 22, 24, 26, 28 -> fragment.H0().k()
            20 -> fragment
            else -> fragment.H0().q()
        }
    }
}
