/*
 * Supplies the activity's injected viewModelFactory at call time, for use as a factory producer;
 * both kind branches return the same factory.
 */
package app.form2

import androidx.lifecycle.ViewModelProvider
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import kotlin.jvm.internal.Lambda

public class ViewModelFactoryGetter(public val activity: PostThreadActivity, public val kind: Int) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        0 -> {
            activity.viewModelFactory
        }
        else -> {
            activity.viewModelFactory
        }
    }
}
