package app.adapter.delegates

import android.view.View
import com.pelnono.apps.android.presentation.MainActivity

class TipClickListener(val activity: MainActivity, val index: Int) {
    fun onClick(view: View) {
        when (index) {
            0 -> activity.onTipAction(TipAction.LEARN_MORE)
            else -> activity.onTipAction(TipAction.GOT_IT)
        }
    }
}
