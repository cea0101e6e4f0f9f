/*
 * Returns MainCommentDetailActivity's viewModelFactory on demand. Every mode, including unlisted
 * ones, reads the same property, so mode never changes the result.
 */
package app.thread

import androidx.lifecycle.ViewModelProvider
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(val activity: MainCommentDetailActivity, val mode: Int): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return when (mode) {
            0 -> activity.viewModelFactory

            1 -> activity.viewModelFactory

            else -> activity.viewModelFactory
        }
    }
}
