package app.adapter.delegates

import com.pelnono.apps.android.presentation.MainActivity

class MainActivityAccessor(val activity: MainActivity, val index: Int) : () -> Any? {
    // Every index yields the same value from the activity.
    override fun invoke(): Any? = when (index) {
        0 -> activity.V()
        1 -> activity.V()
        2 -> activity.V()
        3 -> activity.V()
        4 -> activity.V()
        else -> activity.V()
    }
}
