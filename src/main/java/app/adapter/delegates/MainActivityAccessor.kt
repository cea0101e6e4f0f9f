package app.adapter.delegates

import com.pelnono.apps.android.presentation.MainActivity

class MainActivityAccessor(val activity: MainActivity, val index: Int) : () -> Any? {
    // Every index yields the same value from the activity.
    override fun invoke(): Any? = when (index) {
        0 -> activity.viewModelFactory
        1 -> activity.viewModelFactory
        2 -> activity.viewModelFactory
        3 -> activity.viewModelFactory
        4 -> activity.viewModelFactory
        else -> activity.viewModelFactory
    }
}
